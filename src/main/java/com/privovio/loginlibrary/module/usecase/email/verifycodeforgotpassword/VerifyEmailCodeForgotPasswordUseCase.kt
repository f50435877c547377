/*
 * Checks a forgot-password verification code and an email address, then passes both to
 * ForgotPasswordRepository.verifyTheCodeByEmail. The code is checked first, so a bad code reports
 * VerifyCodeFormatException even when the email is also malformed.
 */
package com.privovio.loginlibrary.module.usecase.email.verifycodeforgotpassword

import android.util.Patterns
import com.privovio.loginlibrary.module.exception.EmailFormatException
import com.privovio.loginlibrary.module.exception.VerifyCodeFormatException
import com.privovio.loginlibrary.module.repository.forgotpassword.ForgotPasswordRepository

class VerifyEmailCodeForgotPasswordUseCase(private val forgotPasswordRepository: ForgotPasswordRepository) {

    suspend operator fun invoke(code: String, email: String): Result<Unit> {
        // Digits only, at least one: "0123" passes, while "" and "12a" fail.
        val regex = "^[0-9]+$".toRegex()
        if (!regex.matches(code)) {
            return Result.failure(VerifyCodeFormatException())
        }
        // An empty email is rejected here before the pattern is tried.
        return if (email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            forgotPasswordRepository.verifyTheCodeByEmail(code, email)
        } else {
            Result.failure(EmailFormatException())
        }
    }

}
