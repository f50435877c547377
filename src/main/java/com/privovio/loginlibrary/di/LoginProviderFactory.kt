/*
 * Builds the LoginProvider as a LoginDataProvider from the qualified backend Setting and
 * IdentityProviderWeb. AutoLoginProviderFactory passes the same two inputs to
 * AutoLoginDataProvider.
 */
package com.privovio.loginlibrary.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.loginlibrary.module.provider.data.LoginDataProvider
import com.privovio.loginlibrary.module.provider.rule.LoginProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginProviderFactory : Function2<Scope, ParametersHolder, LoginProvider> {

    /**
     * The BACKEND2_SETTING qualifier selects which Setting is injected, and both lookups run on
     * every invocation.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LoginProvider =
        LoginDataProvider(
            backendSetting = scope.get<Setting>(qualifier = BACKEND2_SETTING),
            identityProviderWeb = scope.get<IdentityProviderWeb>()
        )
}
