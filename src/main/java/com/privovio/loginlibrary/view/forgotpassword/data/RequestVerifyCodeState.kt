package com.privovio.loginlibrary.view.forgotpassword.data

/**
 * 當前申請驗證碼的狀態。
 */
enum class RequestVerifyCodeState {

    /** 沒有進行申請狀態 */
    NOT_REQUESTING,

    /** 進行申請中狀態 */
    REQUESTING
}
