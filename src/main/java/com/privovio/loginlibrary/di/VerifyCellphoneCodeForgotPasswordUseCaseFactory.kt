/*
 * Builds VerifyCellphoneCodeForgotPasswordUseCase from the ForgotPasswordRepository in the Koin
 * scope. Because the repository is injected rather than created, the use case sees only the
 * interface.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.repository.forgotpassword.ForgotPasswordRepository
import com.privovio.loginlibrary.module.usecase.cellphone.verifycodeforgotpassword.VerifyCellphoneCodeForgotPasswordUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VerifyCellphoneCodeForgotPasswordUseCaseFactory :
    Function2<Scope, ParametersHolder, VerifyCellphoneCodeForgotPasswordUseCase> {

    /**
     * The concrete use-case class is returned, matching how the other forgot-password use-case
     * factories declare their results.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): VerifyCellphoneCodeForgotPasswordUseCase =
        VerifyCellphoneCodeForgotPasswordUseCase(forgotPasswordRepository = scope.get<ForgotPasswordRepository>())
}
