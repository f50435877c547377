package com.privovio.browser

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

/**
 * Every bind returns one shared Binder, so clients get no per-connection state and cannot call any
 * methods on it.
 */
class KeepAliveService : Service() {

    /**
     * The entry point to the Service, called by the Android framework to
     * indicate that the content of this Service is to be bound to a client
     * application. The Android framework will marshal interface methods called
     * through the IBinder interface onto the UI thread for certain types of
     * Services, frequently allowing complicated threading requirements to be
     * ignored.
     *
     * Like all access to Service classes, the object returned by the onBind
     * method is already validated to implement the correct Interface, so there
     * is no need to double check here.
     *
     * @param intent A client provide Intent object that specifies the platform
     * Service being requested.
     * @return IBinder object exposing the platform Service requested by the
     * client application through the provided Intent object.
     */
    override fun onBind(intent: Intent): IBinder = sBinder

    /**
     * Because the Binder lives in the companion object, it outlives each Service instance and is
     * created once per process.
     */
    companion object {
        /**
         * A static IBinder instance shared by every client.
         */
        private val sBinder = Binder()
    }
}
