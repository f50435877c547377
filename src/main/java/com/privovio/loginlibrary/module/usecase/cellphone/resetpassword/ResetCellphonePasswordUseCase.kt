/*
 * Resets the password of a cellphone-login account after checking every input locally. The
 * repository is called only when all checks pass. The checks run in a fixed order and the first
 * failure is returned: password strength, password matching its confirmation, a numeric code, then
 * cellphone format.
 */
package com.privovio.loginlibrary.module.usecase.cellphone.resetpassword

import com.privovio.loginlibrary.module.exception.CellPhoneFormatException
import com.privovio.loginlibrary.module.exception.PasswordFormatException
import com.privovio.loginlibrary.module.exception.PasswordNotTheSameException
import com.privovio.loginlibrary.module.exception.VerifyCodeFormatException
import com.privovio.loginlibrary.module.repository.forgotpassword.ForgotPasswordRepository
import com.privovio.loginlibrary.module.usecase.cellphone.format.CellphoneVerifyFormatUseCase
import com.privovio.loginlibrary.module.usecase.password.PasswordStrengthRestrictionUseCase

/**
 * 重置手機登入帳號密碼
 * @param forgotPasswordRepository 重置密碼API用Repository
 * @param cellphoneVerifyFormatUseCase 驗證手機格式 + 轉換多餘符號
 * @param passwordStrengthRestrictionUseCase 密碼強度檢查
 * */
class ResetCellphonePasswordUseCase(
    private val forgotPasswordRepository: ForgotPasswordRepository,
    private val cellphoneVerifyFormatUseCase: CellphoneVerifyFormatUseCase = CellphoneVerifyFormatUseCase(),
    private val passwordStrengthRestrictionUseCase: PasswordStrengthRestrictionUseCase = PasswordStrengthRestrictionUseCase()) {

    /**
     * This invoke is not marked operator, so callers must call invoke by name rather than call the
     * use case directly.
     */
    suspend fun invoke(password: String,
                       confirmPassword: String,
                       code: String,
                       cellphone: String
    ): Result<Unit> {
        if (passwordStrengthRestrictionUseCase.invoke(password).not())
            return Result.failure(PasswordFormatException())

        // Strength is checked first, so a weak password that also differs from its confirmation
        // reports PasswordFormatException.
        if (password != confirmPassword)
            return Result.failure(PasswordNotTheSameException())

        // The code must be one or more digits. For example, "0123" passes while "" or "12a4"
        // fails. Its length is not limited here.
        if (code.matches("^[0-9]+\$".toRegex()).not())
            return Result.failure(VerifyCodeFormatException())

        cellphoneVerifyFormatUseCase.invoke(cellphone).let { (state, _cellPhone) ->
            if (state.not()) return Result.failure(CellPhoneFormatException())
            // The number returned by the format check, not the raw input, is sent along with the
            // password and code.
            return forgotPasswordRepository.resetPasswordByCellphone(password, code, _cellPhone)
        }
    }
}
