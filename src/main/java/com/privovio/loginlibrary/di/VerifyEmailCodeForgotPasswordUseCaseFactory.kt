/*
 * Supplies VerifyEmailCodeForgotPasswordUseCase, constructed with the ForgotPasswordRepository
 * resolved from the Koin scope on each invocation.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.repository.forgotpassword.ForgotPasswordRepository
import com.privovio.loginlibrary.module.usecase.email.verifycodeforgotpassword.VerifyEmailCodeForgotPasswordUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VerifyEmailCodeForgotPasswordUseCaseFactory :
    Function2<Scope, ParametersHolder, VerifyEmailCodeForgotPasswordUseCase> {

    /**
     * The result type is the concrete use-case class, so this definition serves requests for that
     * class.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): VerifyEmailCodeForgotPasswordUseCase =
        VerifyEmailCodeForgotPasswordUseCase(forgotPasswordRepository = scope.get<ForgotPasswordRepository>())
}
