/*
 * Receives the SMS retrieval broadcast and, on a success status, passes the attached consent
 * Intent to the IHandleSmsBroadcast set through setHandlerCallback. The handler is held weakly, so
 * a collected or cleared handler makes the broadcast a no-op.
 */
package com.privovio.loginlibrary.module.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.privovio.loginlibrary.module.callback.IHandleSmsBroadcast
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.lang.ref.WeakReference

class SmsMessageConsentReceiver : BroadcastReceiver() {

    /**
     * Volatile so that a handler set or cleared from another thread is seen by onReceive.
     */
    @Volatile
    private var callback: WeakReference<IHandleSmsBroadcast>? = null

    /**
     * 設置 SMS訊息 的接收 Callback
     * @param iHandle IHandleSmsBroadcast?
     */
    fun setHandlerCallback(iHandle: IHandleSmsBroadcast?) {
        callback = iHandle?.let {
            WeakReference(it)
        }
    }

    override fun onReceive(context: Context?, data: Intent?) {
        context ?: return
        data ?: return

        if (SmsRetriever.SMS_RETRIEVED_ACTION == data.action) {
            data.extras?.let { bundle ->
                val smsRetrieverStatus =
                    bundle.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
                // Only SUCCESS is acted on; any other status code is ignored without telling the
                // handler.
                when (smsRetrieverStatus.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        val consentIntent: Intent? =
                            bundle.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT)
                        try {
                            // Exceptions thrown by the handler are caught and printed so they do
                            // not escape onReceive.
                            callback?.get()?.let { iHandle ->
                                consentIntent?.let { intent ->
                                    iHandle.handleIntent(intent)
                                }
                            }
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}
