/*
 * Identifies the current user to Mixpanel and forwards named events to it. recordUserInfo sets
 * both the tracking identity and the people profile, including name and mail, from the user id.
 * When that id is blank, it uses the Firebase messaging token once the token arrives. log chooses
 * between track and trackMap depending on whether there are parameters.
 */
package com.privovio.knowledgeking.event

import com.privovio.knowledgeking.data.UserInfo
import com.privovio.xlogin.XLoginHelper
import com.google.firebase.messaging.FirebaseMessaging
import com.mixpanel.android.mpmetrics.MixpanelAPI

class MixpanelAdapter(private val mixpanelAPI: MixpanelAPI) {
    fun recordUserInfo(userInfo: UserInfo) {
        val userId = userInfo.userId
        if (userId.isBlank()) {
            // No user id yet: identify by the FCM token instead
            val tokenTask = FirebaseMessaging.getInstance().token
            // Runs only if the token task succeeds, and only after this method has returned.
            tokenTask.addOnSuccessListener {
                val id = "$it"
                mixpanelAPI.identify(id)
                mixpanelAPI.people.apply {
                    identify(id)
                    set("\$name", userInfo.displayName)
                    set("\$email", XLoginHelper.getMail())
                }
            }
        } else {
            mixpanelAPI.identify(userId)
            // Tracking identity and people profile are both set to the same id, so events and
            // profile properties attach to one user.
            mixpanelAPI.people.apply {
                identify(userId)
                set("\$name", userInfo.displayName)
                set("\$email", XLoginHelper.getMail())
            }
        }
    }

    fun log(eventName: String, eventParams: Map<String, String>? = null) {
        // Null and empty maps both go to track, so trackMap only ever receives parameters.
        if (eventParams.isNullOrEmpty()) {
            mixpanelAPI.track(eventName)
        } else {
            mixpanelAPI.trackMap(eventName, eventParams)
        }
    }
}
