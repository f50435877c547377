/*
 * Binds the AuthProvider interface to AuthDataProvider, whose single dependency is the
 * AuthorizationWeb taken from the Koin scope.
 */
package com.privovio.loginlibrary.di

import com.privovio.backend2.authorization.service.AuthorizationWeb
import com.privovio.loginlibrary.module.provider.data.AuthDataProvider
import com.privovio.loginlibrary.module.provider.rule.AuthProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Typed as a Function2 of scope and parameters, matching the shape of a Koin definition lambda.
 */
internal object AuthProviderFactory : Function2<Scope, ParametersHolder, AuthProvider> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AuthProvider =
        AuthDataProvider(
            authorizationWeb = scope.get<AuthorizationWeb>()
        )
}
