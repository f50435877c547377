/*
 * Handles each forgot-password step by email or by cellphone (requesting a code, checking it and
 * resetting the password) by passing it directly to ProfileWeb and returning its Result unchanged.
 * Nothing is stored between calls, so callers must pass the same email or cellphone and code to
 * each step.
 */
package com.privovio.loginlibrary.module.repository.forgotpassword

import com.privovio.backend2.profile.service.ProfileWeb

class ForgotPasswordRepositoryImpl(
    private val profileWeb: ProfileWeb,
) : ForgotPasswordRepository {

    override suspend fun requestVerifyCodeByEmail(email: String): Result<Unit> {
        return profileWeb.sendVerificationEmail(email)
    }

    override suspend fun verifyTheCodeByEmail(code: String, email: String): Result<Unit> {
        // Arguments go to ProfileWeb as email then code, the reverse of this method's parameter
        // order.
        return profileWeb.checkCodeEmail(email, code)
    }

    override suspend fun resetPasswordByEmail(newPassword: String, code: String, email: String): Result<Unit> {
        // Arguments are passed in the order code, email, newPassword, which differs from this
        // method's own parameter order.
        return profileWeb.resetPasswordByEmail(code, email, newPassword)
    }

    override suspend fun requestVerifyCodeByCellphone(cellphone: String): Result<Unit> {
        return profileWeb.sendVerificationSms(cellphone)
    }

    override suspend fun verifyTheCodeByCellphone(code: String, cellphone: String): Result<Unit> {
        return profileWeb.checkCodeSms(cellphone, code)
    }

    override suspend fun resetPasswordByCellphone(
        newPassword: String,
        code: String,
        cellphone: String
    ): Result<Unit> {
        return profileWeb.resetPasswordBySms(code, cellphone, newPassword)
    }
}
