package com.facebook

import android.content.Intent

/**
 * Stand-in for the Facebook login SDK's CallbackManager (the SDK can't be had here). The stand-in
 * LoginManager answers at once, so no activity result is ever routed through here.
 */
interface CallbackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic
        fun create(): CallbackManager = object : CallbackManager {
            // Always false here, handling nothing. The SDK's manager dispatches results for the
            // request codes it has registered.
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false
        }
    }
}
