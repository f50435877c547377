package com.privovio.loginlibrary.module.response

/**
 * 登入完之後的資訊
 *
 * @param memberPk 此登入用戶的pk
 * @param isNewUser 此用戶是否為第一次登入
 */
data class LoginResponse(
    val memberPk: Int?,
    val isNewUser: Boolean = false
)
