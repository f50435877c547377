package com.privovio.loginlibrary.module.usecase.login.checkinput

/**
 * 檢查帳號密碼輸入
 */
interface CheckInputUseCase {

    /**
     * 是否可以執行
     *
     * @param account 帳號
     * @param password 密碼
     *
     * @return true 可以，false 不能執行
     */
    suspend fun canDo(account: String, password: String): Boolean

}
