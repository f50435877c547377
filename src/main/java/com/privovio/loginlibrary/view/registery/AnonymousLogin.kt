/*
 * Passes the token to the parent activity's login module when both exist.
 */
package com.privovio.loginlibrary.view.registery

/**
 * 直接以匿名身分登入
 */
internal suspend fun RegistryCellphoneFragment.anonymousLogin(token: String) {
    parentActivity
        ?.loginModule
        ?.anonymousLogin(token)
}
