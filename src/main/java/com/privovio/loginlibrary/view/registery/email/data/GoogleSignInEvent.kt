/*
 * Outcome of googleSignIn: the id token on success, or the sign-in error.
 */
package com.privovio.loginlibrary.view.registery.email.data

internal sealed class GoogleSignInEvent {
    data class Success(val idToken: String) : GoogleSignInEvent()

    data class Failure(val throwable: Throwable) : GoogleSignInEvent()
}
