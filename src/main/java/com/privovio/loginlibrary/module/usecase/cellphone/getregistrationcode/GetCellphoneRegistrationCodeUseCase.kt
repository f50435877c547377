/*
 * Checks that the verify code is digits only and that the cellphone passes the format check,
 * returning the first failure without calling the repository. When both checks pass, it requests a
 * registration code with the normalized number.
 */
package com.privovio.loginlibrary.module.usecase.cellphone.getregistrationcode

import com.privovio.loginlibrary.module.exception.CellPhoneFormatException
import com.privovio.loginlibrary.module.exception.VerifyCodeFormatException
import com.privovio.loginlibrary.module.repository.singup.SignUpRepository
import com.privovio.loginlibrary.module.usecase.cellphone.format.CellphoneVerifyFormatUseCase

/**
 * 帳號註冊驗證碼
 * 1. 驗證驗證碼
 * 2. 去除+886國際碼的0開頭號碼
 */
class GetCellphoneRegistrationCodeUseCase(
    private val signUpRepository: SignUpRepository,
    private val cellphoneVerifyFormatUseCase: CellphoneVerifyFormatUseCase = CellphoneVerifyFormatUseCase()
) {

    suspend operator fun invoke(
        verifyCode: String,
        cellphone: String
    ): Result<String> {
        // The regex needs at least one digit, so an empty code fails, and no length limit is
        // applied.
        if (!verifyCode.matches(Regex("^[0-9]+$"))) return Result.failure(
            VerifyCodeFormatException()
        )
        val (isValidate, parseStr) = cellphoneVerifyFormatUseCase(cellphone)
        if (!isValidate) return Result.failure(CellPhoneFormatException())
        return signUpRepository.getRegistrationCodeByCellPhone(
            verifyCode,
            parseStr
        )
    }
}
