/*
 * Requests an SMS code and converts the returned Result into an InputResponse for the input
 * screen.
 */
package com.privovio.loginlibrary.view.bind.cellphone.input.usecase

import com.privovio.loginlibrary.module.usecase.cellphone.sms.GetSmsCodeUseCase
import com.privovio.loginlibrary.view.bind.cellphone.input.data.InputResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MemberBindCellphoneInputUseCase(
    private val getSmsCodeUseCase: GetSmsCodeUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    /**
     * Work runs on the injected dispatcher, which is Default unless one is given; fold maps the
     * success value to Success and the Result's failure to Failed.
     */
    suspend operator fun invoke(cellphoneNumber: String): InputResponse = withContext(dispatcher) {
        getSmsCodeUseCase(cellphoneNumber)
            .fold(
                onSuccess = {
                    InputResponse.Success(it)
                },
                onFailure = {
                    InputResponse.Failed(throwable = it)
                }
            )
    }
}
