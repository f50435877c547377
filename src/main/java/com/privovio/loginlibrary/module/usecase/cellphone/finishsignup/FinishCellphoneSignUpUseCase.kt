/*
 * Validates sign-up input in a fixed order and returns the first failure as a Result. The
 * repository is called only when every check passes. The order is password strength, then the
 * confirmation match, then the registration code, then the cellphone. The normalized cellphone,
 * not the raw input, is sent to finishSignUpByCellPhone.
 */
package com.privovio.loginlibrary.module.usecase.cellphone.finishsignup

import com.privovio.loginlibrary.module.exception.CellPhoneFormatException
import com.privovio.loginlibrary.module.exception.PasswordFormatException
import com.privovio.loginlibrary.module.exception.PasswordNotTheSameException
import com.privovio.loginlibrary.module.exception.RegistrationCodeFormatException
import com.privovio.loginlibrary.module.repository.singup.SignUpRepository
import com.privovio.loginlibrary.module.usecase.cellphone.format.CellphoneVerifyFormatUseCase
import com.privovio.loginlibrary.module.usecase.password.PasswordStrengthRestrictionUseCase

/**
 * 手機號碼完成註冊
 * 1. 驗證密碼
 * 2. 驗證密碼是否相同
 */
internal class FinishCellphoneSignUpUseCase(
    private val signUpRepository: SignUpRepository,
    private val cellphoneVerifyFormatUseCase: CellphoneVerifyFormatUseCase = CellphoneVerifyFormatUseCase(),
    private val passwordStrengthRestrictionUseCase: PasswordStrengthRestrictionUseCase = PasswordStrengthRestrictionUseCase()
) {

    suspend operator fun invoke(
        password: String,
        confirmPassword: String,
        registrationCode: String,
        cellphone: String
    ): Result<Unit> {
        // Strength is checked before equality, so a weak password gives PasswordFormatException
        // even when confirmPassword also differs.
        if (!passwordStrengthRestrictionUseCase(password)) return Result.failure(
            PasswordFormatException()
        )
        if (password != confirmPassword) return Result.failure(
            PasswordNotTheSameException()
        )
        // Only emptiness is checked here, so any non-empty code is passed on.
        if (registrationCode.isEmpty()) return Result.failure(RegistrationCodeFormatException())
        // parseStr is the normalized number; for example "0912345678" becomes "+886912345678".
        val (isValidate, parseStr) = cellphoneVerifyFormatUseCase(cellphone)
        if (!isValidate) return Result.failure(CellPhoneFormatException())
        return signUpRepository.finishSignUpByCellPhone(
            registrationCode,
            parseStr,
            password
        )
    }
}
