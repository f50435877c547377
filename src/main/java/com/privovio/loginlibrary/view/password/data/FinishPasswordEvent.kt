package com.privovio.loginlibrary.view.password.data

import android.os.Bundle

/**
 * 導向下個頁面的事件
 */
sealed class FinishPasswordEvent {

    /**
     * 完成設定密碼
     *
     * @property bundle 傳遞的参數
     */
    data class Success(val bundle: Bundle): FinishPasswordEvent()

    /**
     * 設定密碼失敗
     *
     * @property exception 失敗訊息
     */
    data class Failure(val exception: Throwable): FinishPasswordEvent()
}
