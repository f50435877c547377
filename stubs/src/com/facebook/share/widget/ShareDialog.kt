// Stand-in for the Facebook SDK's share dialog (see com.facebook.share.Sharer): a plain stand-in. show() hands
// the link to the Facebook app with a send intent, as the SDK does when the app is installed; no post is made
// here, so the callback hears nothing.
package com.facebook.share.widget

import android.app.Activity
import android.content.Intent
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent

class ShareDialog(private val activity: Activity) {

    /**
     * Unlike the SDK, the callback is dropped here, so it never hears a result.
     */
    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<Sharer.Result>) {}

    fun show(content: ShareLinkContent) {
        activity.startActivity(
            Intent(Intent.ACTION_SEND)
                .setPackage("com.facebook.katana")
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, content.contentUrl.toString())
        )
    }

    companion object {
        fun canShow(contentType: Class<out ShareLinkContent>): Boolean = true
    }
}
