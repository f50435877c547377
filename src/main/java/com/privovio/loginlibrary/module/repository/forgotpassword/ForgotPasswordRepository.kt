package com.privovio.loginlibrary.module.repository.forgotpassword

/**
 * ForgotPassword API Repository
 */
interface ForgotPasswordRepository {

    /**
     * Request a verify code by Email
     * @param email
     */
    suspend fun requestVerifyCodeByEmail(email: String): Result<Unit>

    /**
     * Validate the verify code by Email
     * @param code
     * @param email
     */
    suspend fun verifyTheCodeByEmail(code: String, email: String): Result<Unit>

    /**
     * Reset password by Email
     * @param newPassword
     * @param code
     * @param email
     */
    suspend fun resetPasswordByEmail(newPassword: String, code: String, email: String): Result<Unit>


    /**
     * Request a verify code by cellphone
     * @param cellphone (International code(ex:+886) + "-" + cellphone)
     */
    suspend fun requestVerifyCodeByCellphone(cellphone: String): Result<Unit>

    /**
     * Validate the verify code by cellphone
     * @param code
     * @param cellphone
     */
    suspend fun verifyTheCodeByCellphone(code: String, cellphone: String): Result<Unit>

    /**
     * Reset password by cellphone
     * @param newPassword
     * @param code
     * @param cellphone (International code(ex:+886) + "-" + cellphone)
     */
    suspend fun resetPasswordByCellphone(newPassword: String, code: String, cellphone: String): Result<Unit>
}
