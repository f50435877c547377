/*
 * Fires the AAID and notify-token requests, whose outcome the login flow does not wait on.
 */
package com.privovio.loginlibrary.module

/**
 * 結果不影響流程，失敗也會繼續
 */
internal suspend fun LoginModule.sendNoNeedWaitRequest() {
    aaidDataProvider.addAaid()
    addMemberTokenProvider.setNotifyToken()
}
