package com.google.android.gms.auth.api.identity

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

/**
 * Stand-in for Google Identity Services One Tap sign-in (play-services-auth can't work here): a
 * plain sign-in. beginSignIn hands back a PendingIntent for the sign-in screen whose Intent already
 * carries an id token of the form "standin-google:<email>", which the stand-in server accepts; the host
 * gets that Intent back as its activity result, and getSignInCredentialFromIntent reads the token
 * from it. A result without the token counts as cancelled, as the real client reports it.
 */
object Identity {
    @JvmStatic
    fun getSignInClient(activity: Activity): SignInClient = SignInClient(activity)
}

class SignInClient internal constructor(private val activity: Activity) {

    /**
     * Always succeeds, with a new made-up account each call, unlike the real client, which fails
     * when no account is available.
     */
    fun beginSignIn(signInRequest: BeginSignInRequest): Task<BeginSignInResult> {
        val intent = Intent(ACTION_SIGN_IN)
            .setPackage(activity.packageName)
            .putExtra(EXTRA_ID_TOKEN, "standin-google:${UUID.randomUUID()}@gmail.example")
        val pendingIntent = PendingIntent.getActivity(
            activity, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        return Tasks.forResult(BeginSignInResult(pendingIntent))
    }

    @Throws(ApiException::class)
    fun getSignInCredentialFromIntent(data: Intent?): SignInCredential {
        val idToken = data?.getStringExtra(EXTRA_ID_TOKEN)
            ?: throw ApiException(Status(CommonStatusCodes.CANCELED))
        return SignInCredential(idToken.removePrefix("standin-google:"), idToken)
    }

    companion object {
        const val ACTION_SIGN_IN = "com.google.android.gms.auth.api.identity.SIGN_IN"
        const val EXTRA_ID_TOKEN = "com.google.android.gms.auth.api.identity.ID_TOKEN"
    }
}

class BeginSignInResult(val pendingIntent: PendingIntent)

class SignInCredential(val id: String, val googleIdToken: String?)

class BeginSignInRequest private constructor() {
    class Builder {
        /**
         * The options are dropped, unlike the real builder.
         */
        fun setGoogleIdTokenRequestOptions(options: GoogleIdTokenRequestOptions): Builder = this

        fun setAutoSelectEnabled(autoSelectEnabled: Boolean): Builder = this

        fun build(): BeginSignInRequest = BeginSignInRequest()
    }

    class GoogleIdTokenRequestOptions private constructor() {
        class Builder {
            fun setSupported(supported: Boolean): Builder = this

            fun setServerClientId(serverClientId: String): Builder = this

            fun setFilterByAuthorizedAccounts(filterByAuthorizedAccounts: Boolean): Builder = this

            fun build(): GoogleIdTokenRequestOptions = GoogleIdTokenRequestOptions()
        }

        companion object {
            @JvmStatic
            fun builder(): Builder = Builder()
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
