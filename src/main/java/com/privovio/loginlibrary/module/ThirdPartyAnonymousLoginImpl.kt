/*
 * Signs in to Firebase anonymously and returns the signed-in user's ID token from a suspend
 * function. The Firebase task listeners are bridged into a cancellable coroutine. The sign-in
 * listener starts the token request, and the token listener resumes the coroutine with the token
 * or with an IllegalStateException.
 */
package com.privovio.loginlibrary.module

import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 第三方登入實作
 */
class ThirdPartyAnonymousLoginImpl : ThirdPartyAnonymousLogin {
    override suspend fun login(): String {
        return suspendCancellableCoroutine { cancellableContinuation ->
            val firebaseAuth = FirebaseAuth.getInstance()
            //匿名登入
            firebaseAuth.signInAnonymously()
                .addOnCompleteListener { authTask ->
                    val user = firebaseAuth.currentUser
                    // Both the task status and currentUser are checked, so a successful task with
                    // no current user still ends in the sign-in failure branch.
                    if (authTask.isSuccessful && user != null) {
                        //取得FirebaseAuth的jwt
                        user.getIdToken(false)
                            .addOnCompleteListener { getTokenTask ->
                                val token = if (getTokenTask.isSuccessful) {
                                    // A null result or null token becomes an empty string here,
                                    // which the check below rejects.
                                    getTokenTask.result?.token.orEmpty()
                                } else {
                                    ""
                                }

                                // Every path resumes exactly once, so the caller gets either a
                                // non-empty token or an exception.
                                if (getTokenTask.isSuccessful && token.isNotEmpty()) {
                                    cancellableContinuation.resume(token)
                                }
                                else {
                                    cancellableContinuation.resumeWithException(IllegalStateException("Get IdToken failed"))
                                }
                            }
                    }
                    else {
                        cancellableContinuation.resumeWithException(IllegalStateException("Anonymous Login failed"))
                    }
                }
        }
    }
}
