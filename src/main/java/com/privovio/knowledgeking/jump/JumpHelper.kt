/*
 * Turns the launch Intent kept in shared companion state into a pending JumpAction, and gives the
 * caller an Intent that opens MainActivity tagged with where the launch came from. setIntent must
 * run before startFromIntent. startFromIntent tries three sources in order: the query parameters
 * of the data URI, then a push payload in the extras, and finally, for one link host, the link
 * resolved asynchronously through Firebase Dynamic Links. The chosen action sits in a companion
 * field so any JumpHelper instance can read it later. getAction hands it out once and clears it.
 */
package com.privovio.knowledgeking.jump

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.privovio.crypto.di.CryptoHelper
import com.privovio.knowledgeking.data.MainFrom
import com.privovio.knowledgeking.event.EventController
import com.privovio.knowledgeking.notification.PushNotificationParser
import com.privovio.knowledgeking.notification.PushNotificationPayload
import com.privovio.knowledgeking.notification.data.FcmType
import com.privovio.knowledgeking.view.main.MainActivity
import com.google.firebase.ktx.Firebase
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.gson.Gson

class JumpHelper {
    /**
     * Resolved from the Koin container when the object is constructed, so the container must
     * already be started before a JumpHelper is created.
     */
    private val pushNotificationParser =
        CryptoHelper.koin.get<PushNotificationParser>()
    private val gson = CryptoHelper.koin.get<Gson>()

    fun startFromIntent(
        activity: AppCompatActivity,
        mainFrom: MainFrom? = null,
        intentCallback: (Intent) -> Unit
    ) {
        // Reads the companion intent stored by setIntent, not the activity's own; if setIntent was
        // never called, the data is null and this step yields null.
        action = uriToJumpAction(intent?.data)
        if (action != null) {
            // A mainFrom passed by the caller always wins; DynamicLink is only the default source
            // tag here.
            dealJumpAction(activity, intentCallback, mainFrom ?: MainFrom.DynamicLink)
            return
        }
        // Reached only when the data URI gave no action, so a URI action takes precedence over a
        // push payload.
        action = dealFcm(intent)
        if (action != null) {
            dealJumpAction(activity, intentCallback, mainFrom ?: MainFrom.PUSH)
            return
        }
        // Calling toString on null data gives the text null, which fails this check, so a missing
        // URI goes straight to the plain main Intent.
        if (intent?.data.toString().contains("https://quizlink.example/")) {
            // The callback runs after the lookup finishes, so on this path intentCallback is
            // called asynchronously, once either way.
            getOriginalUri { uri ->
                action = uriToJumpAction(uri)
                if (action != null) {
                    dealJumpAction(activity, intentCallback, mainFrom ?: MainFrom.DynamicLink)
                } else {
                    intentCallback(MainActivity.newIntent(context = activity, mainFrom = mainFrom ?: MainFrom.NONE))
                }
            }
        } else {
            intentCallback(MainActivity.newIntent(context = activity, mainFrom = mainFrom ?: MainFrom.NONE))
        }
    }

    /**
     * Resolves the companion intent and always reports exactly one result: the deep link, or null
     * when there is no pending link or the lookup fails.
     */
    private fun getOriginalUri(onFinishEvent: (Uri?) -> Unit) {
        Firebase.dynamicLinks
            .getDynamicLink(intent)
            .addOnSuccessListener { pendingDynamicLinkData ->
                if (pendingDynamicLinkData != null) {
                    val deepLink: Uri? = pendingDynamicLinkData.link
                    onFinishEvent(deepLink)
                } else {
                    onFinishEvent(null)
                }
            }
            .addOnFailureListener {
                onFinishEvent(null)
            }
    }

    private fun dealJumpAction(
        activity: AppCompatActivity,
        intentCallback: (Intent) -> Unit,
        mainFrom: MainFrom
    ) {
        // The action is not placed in the Intent; it stays in the companion field until getAction
        // reads it.
        intentCallback(
                MainActivity.newIntent(context = activity, mainFrom = mainFrom)
        )
    }

    fun setIntent(newIntent: Intent) {
        intent = newIntent
    }

    /**
     * Read-once: after a type=3 link, the first call returns Battle and a second call returns
     * Main.
     */
    fun getAction(): JumpAction {
        val action = action ?: JumpAction.Main
        JumpHelper.action = null
        return action
    }

    companion object {
        /**
         * Shared by every instance for the whole process, not tied to one activity.
         */
        private var action: JumpAction? = null
        private var intent: Intent? = null
    }

    private fun uriToJumpAction(intentUrl: Uri?): JumpAction? {
        intentUrl ?: return null
        // A missing or non-numeric type gives null and falls to the else branch; for example,
        // ?type=2&url=u yields WebViewInApp(u, null) when title is absent.
        val type = intentUrl.getQueryParameter("type")?.toIntOrNull()
        return when (type) {
            0 -> {
                // Type 0 yields no action, which lets startFromIntent fall through to the push
                // check.
                null
            }
            1 -> {
                val url = intentUrl.getQueryParameter("url")
                val alertTitle = intentUrl.getQueryParameter("alertTitle")
                val alertMessage = intentUrl.getQueryParameter("alertMessenge")
                // Without url, types 1 and 2 give null rather than an action.
                url?.let {
                    JumpAction.WebView(
                        url = url,
                        alertTitle = alertTitle,
                        alertMessage = alertMessage
                    )
                }
            }
            2 -> {
                val url = intentUrl.getQueryParameter("url")
                val title = intentUrl.getQueryParameter("title")
                url?.let {
                    JumpAction.WebViewInApp(
                        url = url,
                        title = title
                    )
                }
            }
            3 -> {
                val id = intentUrl.getQueryParameter("id")
                id?.let {
                    JumpAction.Battle(
                        questionGroupId = id
                    )
                }
            }
            else -> null
        }
    }

    private fun dealFcm(intent: Intent?): JumpAction? {
        intent ?: return null
        val payload =
            intent.getParcelableExtra<PushNotificationPayload?>("foreground_notification_payload")
        var parameter = payload?.parameter
        // A system-tray payload overrides the foreground extra when both are present.
        pushNotificationParser.getPayloadFromSystemTray(intent)?.let { payload ->
            parameter = payload.parameter
        }
        // A missing or empty parameter means no push action, and this check is what guards the !!
        // below.
        return if (parameter.isNullOrEmpty()) {
            null
        } else {
            dealParameter(parameter!!)
        }
    }

    private fun dealParameter(parameter: String): JumpAction? {
        // The parameter must be JSON matching FcmType; type selects the action as in
        // uriToJumpAction, with type 4 added for Rank.
        val data = gson.fromJson(parameter, FcmType::class.java)
        return when (data.type) {
            0 -> {
                // Unlike the URI path, push type 0 gives Main and reports a click.
                EventController.instance.broadcastClick("firebase")
                JumpAction.Main
            }
            1 -> {
                // The click event is reported only when a url is present.
                data.url?.let {
                    EventController.instance.broadcastClick("firebase")
                    JumpAction.WebView(
                        url = it,
                        alertTitle = data.alertTitle,
                        alertMessage = data.alertMessage
                    )
                }
            }
            2 -> {
                data.url?.let {
                    EventController.instance.broadcastClick("firebase")
                    JumpAction.WebViewInApp(
                        url = it,
                        title = data.webTitle
                    )
                }
            }
            3 -> {
                data.id?.let {
                    // A from value of close changes only the reported event, not the resulting
                    // action.
                    if(data.from == "close") {
                        EventController.instance.broadcastClick("close")
                    } else {
                        EventController.instance.broadcastClick("firebase")
                    }
                    JumpAction.Battle(
                        questionGroupId = it
                    )
                }
            }
            4 -> {
                // The play event is reported even when questionGroupId is missing and null is
                // returned.
                EventController.instance.broadcastClick("play")
                data.questionGroupId?.let {
                    JumpAction.Rank(questionGroupId = it)
                }
            }
            else -> null
        }
    }

}
