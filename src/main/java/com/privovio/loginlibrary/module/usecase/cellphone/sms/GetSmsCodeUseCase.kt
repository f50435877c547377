/*
 * Checks and formats a cellphone number, then asks the profile web service to send a verification
 * SMS to the formatted number. The result is a Result holding that formatted number on success.
 */
package com.privovio.loginlibrary.module.usecase.cellphone.sms

import com.privovio.backend2.profile.service.ProfileWeb
import com.privovio.loginlibrary.module.exception.CellPhoneFormatException
import com.privovio.loginlibrary.module.usecase.cellphone.format.CellphoneVerifyFormatUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetSmsCodeUseCase(
    private val web: ProfileWeb,
    private val cellphoneVerifyFormatUseCase: CellphoneVerifyFormatUseCase = CellphoneVerifyFormatUseCase(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    /**
     * Runs on the injected dispatcher, which is Dispatchers.Default unless the caller passes
     * another one.
     */
    suspend operator fun invoke(cellphone: String) = withContext(dispatcher) {
        // Any exception thrown inside becomes a failed Result instead of escaping the caller,
        // including CellPhoneFormatException.
        runCatching {
            val (isFormatCorrect, formattedCellphone) = cellphoneVerifyFormatUseCase(cellphone)
            if (isFormatCorrect.not()) {
                throw CellPhoneFormatException()
            }

            // getOrThrow turns a failed send into a thrown exception, so the number is returned
            // only after the SMS request succeeds.
            web.sendVerificationSms(formattedCellphone).getOrThrow()
            formattedCellphone
        }
    }
}
