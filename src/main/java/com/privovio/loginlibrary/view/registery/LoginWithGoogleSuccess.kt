package com.privovio.loginlibrary.view.registery

import com.privovio.loginlibrary.view.registery.cellphone.data.GoogleSignInEvent

/**
 * 使用Google完成登入成功
 */
internal suspend fun RegistryCellphoneFragment.loginWithGoogleSuccess(event: GoogleSignInEvent) {
    // Casts to Success, so any other event throws; the id token goes to the login module as a
    // successful Result.
    parentActivity
        ?.loginModule
        ?.loginWithGoogle(Result.success((event as GoogleSignInEvent.Success).idToken))
}
