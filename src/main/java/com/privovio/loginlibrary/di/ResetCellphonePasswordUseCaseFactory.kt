/*
 * Builds ResetCellphonePasswordUseCase on the ForgotPasswordRepository resolved from the Koin
 * scope. The email reset and verify-code use cases take the same repository type.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.repository.forgotpassword.ForgotPasswordRepository
import com.privovio.loginlibrary.module.usecase.cellphone.resetpassword.ResetCellphonePasswordUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ResetCellphonePasswordUseCaseFactory :
    Function2<Scope, ParametersHolder, ResetCellphonePasswordUseCase> {

    /**
     * Construction fails at the lookup when no ForgotPasswordRepository definition is available.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ResetCellphonePasswordUseCase =
        ResetCellphonePasswordUseCase(forgotPasswordRepository = scope.get<ForgotPasswordRepository>())
}
