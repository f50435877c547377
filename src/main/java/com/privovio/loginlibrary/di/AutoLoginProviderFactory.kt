/*
 * Creates the AutoLoginProvider as an AutoLoginDataProvider configured with the backend Setting
 * and IdentityProviderWeb from the Koin scope.
 */
package com.privovio.loginlibrary.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.loginlibrary.module.provider.data.AutoLoginDataProvider
import com.privovio.loginlibrary.module.provider.rule.AutoLoginProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AutoLoginProviderFactory : Function2<Scope, ParametersHolder, AutoLoginProvider> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AutoLoginProvider =
        AutoLoginDataProvider(
            backendSetting = scope.get<Setting>(qualifier = BACKEND2_SETTING),
            identityProviderWeb = scope.get<IdentityProviderWeb>()
        )
}
