/*
 * Routes a Google sign-in failure by exception type: it rethrows a missing server client id, shows
 * authorization errors as a short toast, and passes everything else to the login module as a
 * failed Result.
 */
package com.privovio.loginlibrary.view.registery

import android.widget.Toast
import com.privovio.loginlibrary.module.exception.ThirdPartySignInException
import com.privovio.loginlibrary.view.registery.cellphone.data.GoogleSignInEvent

/**
 * 使用Google登入失敗
 */
internal suspend fun RegistryCellphoneFragment.loginWithGoogleFailure(event: GoogleSignInEvent) {
    // The cast is unchecked, so any event other than Failure throws ClassCastException.
    event as GoogleSignInEvent.Failure
    when (val exception: Throwable = event.throwable) {
        is ThirdPartySignInException.Company.GoogleServerClientIdNotExist -> {
            throw exception
        }

        is ThirdPartySignInException.Google.GetAuthorizationError -> {
            Toast.makeText(requireContext(), exception.message, Toast.LENGTH_SHORT)
                .show()
        }

        else -> {
            // 其他錯誤交由登入模組處理
            parentActivity?.loginModule?.loginWithGoogle(result = kotlin.Result.failure(exception))
        }
    }
}
