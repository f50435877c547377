/*
 * Checks the inputs of the final email sign-up step in a fixed order, and only when every check
 * passes asks the sign-up repository to finish registration. The when branch returns the exception
 * of the first check that fails. For example, a weak password with a mismatched confirmation
 * reports only PasswordFormatException.
 */
package com.privovio.loginlibrary.module.usecase.email.finishsignup

import android.util.Patterns
import com.privovio.loginlibrary.module.exception.EmailFormatException
import com.privovio.loginlibrary.module.exception.PasswordFormatException
import com.privovio.loginlibrary.module.exception.PasswordNotTheSameException
import com.privovio.loginlibrary.module.exception.RegistrationCodeFormatException
import com.privovio.loginlibrary.module.repository.singup.SignUpRepository
import com.privovio.loginlibrary.module.usecase.password.PasswordStrengthRestrictionUseCase

class FinishEmailSignUpUseCase(
    private val signUpRepository: SignUpRepository,
    private val passwordStrengthRestrictionUseCase: PasswordStrengthRestrictionUseCase = PasswordStrengthRestrictionUseCase()
) {
    suspend operator fun invoke(
        password: String,
        confirmPassword: String,
        registrationCode: String,
        email: String,
    ): Result<Unit> {
        return when {
            passwordStrengthRestrictionUseCase(password).not() -> {
                Result.failure(PasswordFormatException())
            }
            // The comparison is exact. confirmPassword needs no strength check of its own, because
            // it can only get past this line by being equal to a password that already passed.
            password != confirmPassword -> {
                Result.failure(PasswordNotTheSameException())
            }
            // The code is only checked for being non-empty, so a value such as " " passes this
            // check.
            registrationCode.isEmpty() -> {
                Result.failure(RegistrationCodeFormatException())
            }
            // The whole address must match Android's Patterns.EMAIL_ADDRESS. The isEmpty test
            // rejects an empty email before the pattern runs.
            email.isEmpty() || Patterns.EMAIL_ADDRESS.matcher(email).matches().not() -> {
                Result.failure(EmailFormatException())
            }
            else -> {
                // Reached only after all four checks pass. The repository's Result is returned to
                // the caller as-is.
                signUpRepository.finishSignUpByEmail(
                    registrationCode = registrationCode,
                    email = email,
                    password = password
                )
            }
        }
    }
}
