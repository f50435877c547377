/*
 * Provides MemberProfileProvider as a MemberProfileDataProvider, wiring in CommonWeb and
 * CellphoneWeb resolved from the Koin scope.
 */
package com.privovio.loginlibrary.di

import com.privovio.backend2.cellphone.service.CellphoneWeb
import com.privovio.backend2.common.service.CommonWeb
import com.privovio.loginlibrary.module.provider.data.MemberProfileDataProvider
import com.privovio.loginlibrary.module.provider.rule.MemberProfileProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MemberProfileProviderFactory :
    Function2<Scope, ParametersHolder, MemberProfileProvider> {
    /**
     * CommonWeb is also the type AddAaidProviderFactory requests, so both providers receive
     * whatever the scope resolves for that type.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MemberProfileProvider =
        MemberProfileDataProvider(
            commonWeb = scope.get<CommonWeb>(),
            cellphoneWeb = scope.get<CellphoneWeb>()
        )
}
