/*
 * Provides ForgotPasswordRepository as a ForgotPasswordRepositoryImpl built on ProfileWeb. The
 * forgot-password use-case factories in this package resolve this repository type from the scope
 * instead of building it themselves.
 */
package com.privovio.loginlibrary.di

import com.privovio.backend2.profile.service.ProfileWeb
import com.privovio.loginlibrary.module.repository.forgotpassword.ForgotPasswordRepository
import com.privovio.loginlibrary.module.repository.forgotpassword.ForgotPasswordRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ForgotPasswordRepositoryFactory :
    Function2<Scope, ParametersHolder, ForgotPasswordRepository> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ForgotPasswordRepository =
        ForgotPasswordRepositoryImpl(profileWeb = scope.get<ProfileWeb>())
}
