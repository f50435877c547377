/*
 * Implements the sign-up flow by forwarding each step to ProfileWeb and reshaping its Result,
 * without handling errors itself. A failed Result from ProfileWeb passes through map unchanged, so
 * callers receive the same failure.
 */
package com.privovio.loginlibrary.module.repository.singup

import com.privovio.backend2.profile.service.ProfileWeb

internal class SignUpRepositoryImpl(
    private val profileWeb: ProfileWeb
) : SignUpRepository {

    override suspend fun requestVerifyCodeByCellPhone(cellphone: String): Result<Unit> {
        return profileWeb.signUpByPhone(phone = cellphone)
    }

    override suspend fun getRegistrationCodeByCellPhone(
        verifyCode: String,
        cellphone: String
    ): Result<String> {
        return profileWeb.getRegistrationCodeByPhone(
            cellphone = cellphone,
            verifyCode = verifyCode
        ).map {
            // Only the registrationCode field of the response is kept, and the caller passes that
            // string on to finishSignUpByCellPhone.
            it.registrationCode
        }
    }

    override suspend fun finishSignUpByCellPhone(
        registrationCode: String,
        cellphone: String,
        password: String
    ): Result<Unit> {
        // The empty map lambda drops whatever the success value holds and returns Result<Unit>,
        // while a failure passes through untouched.
        return profileWeb.signUpCompleteByPhone(
            phone = cellphone,
            registrationCode = registrationCode,
            password = password
        ).map { }
    }

    override suspend fun requestVerifyCodeByEmail(email: String): Result<Unit> {
        return profileWeb.signUpByEmail(email = email)
    }

    override suspend fun getRegistrationCodeByEmail(
        verifyCode: String,
        email: String
    ): Result<String> {
        return profileWeb.getRegistrationCodeByEmail(
            email = email,
            verifyCode = verifyCode
        ).map {
            it.registrationCode
        }
    }

    override suspend fun finishSignUpByEmail(
        registrationCode: String,
        email: String,
        password: String
    ): Result<Unit> {
        // This follows the phone path: the response value is discarded, so only success or failure
        // reaches the caller.
        return profileWeb.signUpCompleteByEmail(
            email = email,
            registrationCode = registrationCode,
            password = password
        ).map { }
    }
}
