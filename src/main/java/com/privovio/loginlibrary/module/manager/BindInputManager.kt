/*
 * Validates cellphone-binding form input and returns three separate flags, not just the first
 * error, so the caller can mark each field on its own.
 */
package com.privovio.loginlibrary.module.manager

import com.privovio.loginlibrary.extension.isPhone
import com.privovio.loginlibrary.module.usecase.password.PasswordStrengthRestrictionUseCase
import com.privovio.loginlibrary.module.variable.BindCellphoneCheckInputResult

class BindInputManager(
    private val passwordStrengthRestrictionUseCase: PasswordStrengthRestrictionUseCase = PasswordStrengthRestrictionUseCase()
) {

    /**
     * 檢查電話額密碼輸入是否正確
     */
    fun checkCellphoneInput(
        account: String,
        password: String,
        passwordAgain: String
    ): BindCellphoneCheckInputResult {
        val isValidAccount = account.isPhone()
        val (isValidPassword, isValidPasswordAgain) = checkPasswordAndAgain(password, passwordAgain)
        return BindCellphoneCheckInputResult(
            isAccountOk = isValidAccount,
            isPasswordOk = isValidPassword,
            isPasswordSameAgain = isValidPasswordAgain
        )
    }

    /**
     * Check password and password again are valid.
     */
    private fun checkPasswordAndAgain(
        password: String,
        passwordAgain: String
    ): Pair<Boolean, Boolean> {
        // The strength rule is applied only to the first password; the second is only checked for
        // exact equality. For example, a weak password typed twice gives (false, true).
        return passwordStrengthRestrictionUseCase(password) to
                (password == passwordAgain)
    }

}
