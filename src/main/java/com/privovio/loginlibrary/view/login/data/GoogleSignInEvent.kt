package com.privovio.loginlibrary.view.login.data

/**
 * Google單次登入結果
 */
sealed class GoogleSignInEvent {

    /**
     * 登入成功
     */
    data class Success(val idToken: String) : GoogleSignInEvent()

    /**
     * 登入失敗
     *
     * @param throwable 錯誤物件
     */
    data class Failure(val throwable: Throwable) : GoogleSignInEvent()
}
