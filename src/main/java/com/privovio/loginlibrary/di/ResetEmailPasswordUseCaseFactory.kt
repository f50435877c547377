/*
 * Creates ResetEmailPasswordUseCase with the ForgotPasswordRepository resolved from the Koin
 * scope. It mirrors the cellphone reset factory except for the class constructed.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.repository.forgotpassword.ForgotPasswordRepository
import com.privovio.loginlibrary.module.usecase.email.resetpassword.ResetEmailPasswordUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ResetEmailPasswordUseCaseFactory :
    Function2<Scope, ParametersHolder, ResetEmailPasswordUseCase> {

    /**
     * If the repository cannot be resolved, the lookup fails before the use case exists.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ResetEmailPasswordUseCase =
        ResetEmailPasswordUseCase(forgotPasswordRepository = scope.get<ForgotPasswordRepository>())
}
