/*
 * Requests a password-reset verification code for a cellphone number. It checks the number the
 * same way as the sign-up request, then goes through the forgot-password repository.
 */
package com.privovio.loginlibrary.module.usecase.cellphone.requestverifycodeforgotpassword

import com.privovio.loginlibrary.module.exception.CellPhoneFormatException
import com.privovio.loginlibrary.module.repository.forgotpassword.ForgotPasswordRepository
import com.privovio.loginlibrary.module.usecase.cellphone.format.CellphoneVerifyFormatUseCase

/**
 * 取得重置密碼用驗證碼
 * @param forgotPasswordRepository 重置密碼Repository
 * @param cellphoneVerifyFormatUseCase 驗證手機格式 + 轉換多餘符號
 * */
class RequestCellphoneVerifyCodeForgotPasswordUseCase(private val forgotPasswordRepository: ForgotPasswordRepository,
                                                      private val cellphoneVerifyFormatUseCase: CellphoneVerifyFormatUseCase = CellphoneVerifyFormatUseCase())
{
    suspend operator fun invoke(cellphone: String): Result<Unit> {
        // A failed format check returns a CellPhoneFormatException with no message, and no request
        // is sent.
        cellphoneVerifyFormatUseCase.invoke(cellphone).let { (state, _cellPhone) ->
            if (state.not()) return Result.failure(CellPhoneFormatException())
            // The repository's Result is returned as is, so any failure it reports reaches the
            // caller unchanged.
            return forgotPasswordRepository.requestVerifyCodeByCellphone(_cellPhone)
        }
    }
}
