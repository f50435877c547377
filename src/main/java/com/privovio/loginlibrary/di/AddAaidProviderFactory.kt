/*
 * Builds the AddAaidProvider for Koin as an AddAaidDataProvider. It resolves the shared-preference
 * manager and CommonWeb from the calling scope and passes both in.
 */
package com.privovio.loginlibrary.di

import com.privovio.backend2.common.service.CommonWeb
import com.privovio.loginlibrary.module.provider.data.AddAaidDataProvider
import com.privovio.loginlibrary.module.provider.rule.AddAaidProvider
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddAaidProviderFactory : Function2<Scope, ParametersHolder, AddAaidProvider> {

    /**
     * Each call constructs a new AddAaidDataProvider. Both dependencies must be resolvable in the
     * scope, or the scope.get lookups fail before construction.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AddAaidProvider =
        AddAaidDataProvider(
            sharedPreferenceManager = scope.get<LoginLibrarySharedPreferenceManager>(),
            commonWeb = scope.get<CommonWeb>()
        )
}
