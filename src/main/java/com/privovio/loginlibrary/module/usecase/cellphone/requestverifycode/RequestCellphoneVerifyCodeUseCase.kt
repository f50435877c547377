/*
 * Requests a sign-up verification code for a cellphone number. The number is first checked by the
 * format use case, and the repository is called only when that check passes. The repository's
 * Result is returned unchanged.
 */
package com.privovio.loginlibrary.module.usecase.cellphone.requestverifycode

import com.privovio.loginlibrary.module.exception.CellPhoneFormatException
import com.privovio.loginlibrary.module.repository.singup.SignUpRepository
import com.privovio.loginlibrary.module.usecase.cellphone.format.CellphoneVerifyFormatUseCase

/**
 * 取得發送註冊驗證碼
 * @param signUpRepository 註冊api用Repository
 * @param cellphoneVerifyFormatUseCase  手機格式驗證Usecase
 * */
class RequestCellphoneVerifyCodeUseCase(private val signUpRepository: SignUpRepository,
                                        private val cellphoneVerifyFormatUseCase: CellphoneVerifyFormatUseCase = CellphoneVerifyFormatUseCase()) {
    /**
     * 取得簡訊驗證碼
     * */
    suspend operator fun invoke(cellphone: String): Result<Unit> {
        // The pair is split into a Boolean pass flag and the number to send. The second value, not
        // the raw input, reaches the repository.
        cellphoneVerifyFormatUseCase.invoke(cellphone).let { (state, _cellPhone) ->
            if (state.not()) return Result.failure(CellPhoneFormatException("電話號碼格式錯誤"))
            return signUpRepository.requestVerifyCodeByCellPhone(_cellPhone)
        }
    }
}
