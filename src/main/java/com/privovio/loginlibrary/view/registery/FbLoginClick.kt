/*
 * Calls fbLogin on the parent activity's login module when both exist.
 */
package com.privovio.loginlibrary.view.registery

/**
 * Fb登入
 */
internal suspend fun RegistryCellphoneFragment.fbLoginClick() {
    parentActivity
        ?.loginModule
        ?.fbLogin()
}
