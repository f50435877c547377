/*
 * Checks an email's format and only then asks the sign-up repository to send a verification code,
 * so a malformed address never reaches the repository.
 */
package com.privovio.loginlibrary.module.usecase.email.requestverifycode

import android.util.Patterns
import com.privovio.loginlibrary.module.exception.EmailFormatException
import com.privovio.loginlibrary.module.repository.singup.SignUpRepository

class RequestEmailVerifyCodeUseCase(
    private val signUpRepository: SignUpRepository
) {

    suspend operator fun invoke(email: String): Result<Unit> {

        // The emptiness test short-circuits, so an empty string fails without running the Android
        // pattern matcher.
        if (!(email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches())) {
            return Result.failure(EmailFormatException())
        }

        return signUpRepository.requestVerifyCodeByEmail(email)
    }
}
