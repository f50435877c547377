/*
 * Provides SignUpRepository as a SignUpRepositoryImpl over ProfileWeb.
 * ForgotPasswordRepositoryFactory hands the same web service type to ForgotPasswordRepositoryImpl.
 */
package com.privovio.loginlibrary.di

import com.privovio.backend2.profile.service.ProfileWeb
import com.privovio.loginlibrary.module.repository.singup.SignUpRepository
import com.privovio.loginlibrary.module.repository.singup.SignUpRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SignUpRepositoryFactory : Function2<Scope, ParametersHolder, SignUpRepository> {

    /**
     * ProfileWeb is the only dependency resolved on each invocation.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SignUpRepository =
        SignUpRepositoryImpl(profileWeb = scope.get<ProfileWeb>())
}
