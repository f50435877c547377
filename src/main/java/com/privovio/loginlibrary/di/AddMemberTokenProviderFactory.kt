/*
 * Supplies Koin with an AddMemberTokenProvider backed by AddMemberTokenDataProvider. It receives
 * the shared-preference manager, the IGetCloudMessageToken getter and NotificationWeb, all
 * resolved from the scope Koin passes in.
 */
package com.privovio.loginlibrary.di

import com.privovio.backend2.notification.service.NotificationWeb
import com.privovio.loginlibrary.module.async.IGetCloudMessageToken
import com.privovio.loginlibrary.module.provider.data.AddMemberTokenDataProvider
import com.privovio.loginlibrary.module.provider.rule.AddMemberTokenProvider
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddMemberTokenProviderFactory :
    Function2<Scope, ParametersHolder, AddMemberTokenProvider> {

    /**
     * Arguments are evaluated in the written order on every invocation. If any of the three types
     * has no definition, construction stops at that lookup.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AddMemberTokenProvider =
        AddMemberTokenDataProvider(
            sharedPreferenceManager = scope.get<LoginLibrarySharedPreferenceManager>(),
            cloudMessageTokenGetter = scope.get<IGetCloudMessageToken>(),
            notificationWeb = scope.get<NotificationWeb>()
        )
}
