/*
 * Sends a forgot-password verification code request through the forgot-password repository, but
 * only after the email passes a local format check.
 */
package com.privovio.loginlibrary.module.usecase.email.requestverifycodeforgotpassword

import android.util.Patterns
import com.privovio.loginlibrary.module.exception.EmailFormatException
import com.privovio.loginlibrary.module.repository.forgotpassword.ForgotPasswordRepository

class RequestEmailVerifyCodeForgotPasswordUseCase(
    private val forgotPasswordRepository: ForgotPasswordRepository
) {
    suspend operator fun invoke(email: String): Result<Unit> {

        // Both an empty email and a non-matching email give the same EmailFormatException.
        if (!(email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches())) {
            return Result.failure(EmailFormatException())
        }

        return forgotPasswordRepository.requestVerifyCodeByEmail(email)
    }
}
