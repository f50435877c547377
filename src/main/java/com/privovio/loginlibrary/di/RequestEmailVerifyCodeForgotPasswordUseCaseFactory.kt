/*
 * Creates RequestEmailVerifyCodeForgotPasswordUseCase around a ForgotPasswordRepository taken from
 * the Koin scope. That is the interface type ForgotPasswordRepositoryFactory produces.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.repository.forgotpassword.ForgotPasswordRepository
import com.privovio.loginlibrary.module.usecase.email.requestverifycodeforgotpassword.RequestEmailVerifyCodeForgotPasswordUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RequestEmailVerifyCodeForgotPasswordUseCaseFactory :
    Function2<Scope, ParametersHolder, RequestEmailVerifyCodeForgotPasswordUseCase> {

    /**
     * The declared result is the concrete use-case class rather than an interface, so this
     * definition answers requests for that class itself.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): RequestEmailVerifyCodeForgotPasswordUseCase =
        RequestEmailVerifyCodeForgotPasswordUseCase(forgotPasswordRepository = scope.get<ForgotPasswordRepository>())
}
