/*
 * Checks a forgot-password verification code and a cellphone number on the device, then asks the
 * repository to verify the code against the formatted number. The code is checked first, so when
 * both inputs are bad, only VerifyCodeFormatException is reported and the cellphone is never
 * examined.
 */
package com.privovio.loginlibrary.module.usecase.cellphone.verifycodeforgotpassword

import com.privovio.loginlibrary.module.exception.CellPhoneFormatException
import com.privovio.loginlibrary.module.exception.VerifyCodeFormatException
import com.privovio.loginlibrary.module.repository.forgotpassword.ForgotPasswordRepository
import com.privovio.loginlibrary.module.usecase.cellphone.format.CellphoneVerifyFormatUseCase

class VerifyCellphoneCodeForgotPasswordUseCase(
    private val forgotPasswordRepository: ForgotPasswordRepository,
    private val cellphoneVerifyFormatUseCase: CellphoneVerifyFormatUseCase = CellphoneVerifyFormatUseCase()
) {

    /**
     * Failure: [VerifyCodeFormatException], [CellPhoneFormatException]
     */
    suspend operator fun invoke(code: String, cellphone: String): Result<Unit> {
        // The pattern needs at least one character, and every character must be an ASCII digit. An
        // empty code or "12a4" fails here.
        return when {
            """^[0-9]+$""".toRegex().matches(code).not() -> {
                Result.failure(VerifyCodeFormatException())
            }
            else -> {
                val (isFormatCorrect, formattedCellphone) = cellphoneVerifyFormatUseCase(cellphone)
                if (isFormatCorrect) {
                    // The repository gets the formatted number rather than the raw input, and its
                    // Result is returned unchanged.
                    forgotPasswordRepository.verifyTheCodeByCellphone(code, formattedCellphone)
                } else {
                    Result.failure(CellPhoneFormatException())
                }
            }
        }

    }
}
