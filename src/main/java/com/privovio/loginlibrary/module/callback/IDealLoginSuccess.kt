package com.privovio.loginlibrary.module.callback

import android.content.Context
import android.os.Parcelable
import com.privovio.loginlibrary.module.variable.LoginResultInfo

/**
 * 處理登入成功的 callback，由呼叫端自行判別後處理
 * Parcelable, so it can travel inside the login Intent and survive the activity's recreation.
 */
interface IDealLoginSuccess : Parcelable {
    /**
     * The caller's own handling runs here, with a context and the login result.
     */
    fun dealLoginSuccess(context: Context, loginResultInfo: LoginResultInfo)
}
