package com.google.android.gms.auth.api.phone

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Stand-in for the SMS User Consent API (play-services-auth-api-phone can't work here): the names
 * of the broadcast the phone sends when an SMS arrives, and a client whose startSmsUserConsent
 * succeeds at once. Here no SMS arrives by itself; whoever plays the phone sends the
 * SMS_RETRIEVED_ACTION broadcast with EXTRA_STATUS and EXTRA_CONSENT_INTENT, and answers the
 * consent Intent with EXTRA_SMS_MESSAGE.
 */
object SmsRetriever {
    const val SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED"
    const val SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND"
    const val EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS"
    const val EXTRA_CONSENT_INTENT = "com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT"
    const val EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE"

    @JvmStatic
    fun getClient(activity: Activity): SmsRetrieverClient = SmsRetrieverClient()
}

class SmsRetrieverClient internal constructor() {
    /**
     * Ignores the sender filter that the real client applies.
     */
    fun startSmsUserConsent(senderPhoneNumber: String?): Task<Void?> = Tasks.forResult(null)
}
