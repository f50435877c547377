/*
 * Checks a verification code and an email address locally, then asks the sign-up repository for a
 * registration code. The first failed check returns a failed Result without calling the
 * repository.
 */
package com.privovio.loginlibrary.module.usecase.email.getregistrationcode

import android.util.Patterns
import com.privovio.loginlibrary.module.exception.EmailFormatException
import com.privovio.loginlibrary.module.exception.VerifyCodeFormatException
import com.privovio.loginlibrary.module.repository.singup.SignUpRepository

class GetEmailRegistrationCodeUseCase(
    private val signUpRepository: SignUpRepository
) {

    suspend operator fun invoke(verifyCode: String, email: String): Result<String> {

        // The regex needs one or more digits only, so "" or "12a" fails here before the email is
        // checked.
        if (!verifyCode.matches(Regex("^[0-9]+$"))){
            return Result.failure(VerifyCodeFormatException())
        }

        if (!(email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches())){
            return Result.failure(EmailFormatException())
        }
        return signUpRepository.getRegistrationCodeByEmail(verifyCode, email)
    }
}
