/*
 * Validates a password reset request locally, then passes it to the forgot-password repository.
 * The password strength rule comes from an injectable use case that defaults to a new
 * PasswordStrengthRestrictionUseCase. Checks run in a fixed order, and only the first failure is
 * reported.
 */
package com.privovio.loginlibrary.module.usecase.email.resetpassword

import android.util.Patterns
import com.privovio.loginlibrary.module.exception.EmailFormatException
import com.privovio.loginlibrary.module.exception.PasswordFormatException
import com.privovio.loginlibrary.module.exception.PasswordNotTheSameException
import com.privovio.loginlibrary.module.exception.VerifyCodeFormatException
import com.privovio.loginlibrary.module.repository.forgotpassword.ForgotPasswordRepository
import com.privovio.loginlibrary.module.usecase.password.PasswordStrengthRestrictionUseCase

class ResetEmailPasswordUseCase(
    private val forgotPasswordRepository: ForgotPasswordRepository,
    private val passwordStrengthRestrictionUseCase: PasswordStrengthRestrictionUseCase = PasswordStrengthRestrictionUseCase()
) {

    suspend operator fun invoke(
        password: String,
        confirmPassword: String,
        code: String,
        email: String
    ): Result<Unit> {

        // Strength is checked before the match, so a weak password with a different confirmation
        // returns PasswordFormatException, not PasswordNotTheSameException.
        if (!passwordStrengthRestrictionUseCase(password)) {
            return Result.failure(PasswordFormatException())
        }
        if (password != confirmPassword) {
            return Result.failure(PasswordNotTheSameException())
        }
        // The code must be one or more digits, so an empty or alphanumeric code is rejected.
        if (!code.matches(Regex("^[0-9]+$"))) {
            return Result.failure(VerifyCodeFormatException())
        }
        if (!(email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches())) {
            return Result.failure(EmailFormatException())
        }

        // Only the password is sent, because confirmPassword has served its purpose once it is
        // shown to be equal.
        return forgotPasswordRepository.resetPasswordByEmail(password, code, email)
    }
}
