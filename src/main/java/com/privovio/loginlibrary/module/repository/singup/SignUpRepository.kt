/*
 * Declares a three-step sign-up flow, offered once for cell phones and once for email: request a
 * verification code, exchange that code for a registration code, then finish sign-up with the
 * registration code and a password.
 */
package com.privovio.loginlibrary.module.repository.singup

interface SignUpRepository {
    suspend fun requestVerifyCodeByCellPhone(cellphone: String): Result<Unit>
    suspend fun getRegistrationCodeByCellPhone(
        verifyCode: String,
        cellphone: String
    ): Result<String>

    suspend fun finishSignUpByCellPhone(
        registrationCode: String,
        cellphone: String,
        password: String
    ): Result<Unit>

    suspend fun requestVerifyCodeByEmail(email: String): Result<Unit>
    suspend fun getRegistrationCodeByEmail(verifyCode: String, email: String): Result<String>
    suspend fun finishSignUpByEmail(
        registrationCode: String,
        email: String,
        password: String
    ): Result<Unit>
}
