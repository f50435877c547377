/*
 * Supplies GoogleSignInUseCase as a GoogleSignInUseCaseImpl that takes no constructor arguments,
 * so nothing is resolved from the scope.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.usecase.login.googlesignin.GoogleSignInUseCase
import com.privovio.loginlibrary.module.usecase.login.googlesignin.GoogleSignInUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GoogleSignInUseCaseFactory : Function2<Scope, ParametersHolder, GoogleSignInUseCase> {

    /**
     * This construction cannot fail on a missing Koin definition.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GoogleSignInUseCase =
        GoogleSignInUseCaseImpl()
}
