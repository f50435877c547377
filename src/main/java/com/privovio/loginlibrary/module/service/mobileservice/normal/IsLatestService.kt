/*
 * Asks the identity provider whether the current token is the latest and returns its Result
 * unchanged; the Unit parameter carries no input.
 */
package com.privovio.loginlibrary.module.service.mobileservice.normal

import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.loginlibrary.module.service.base.Backend2Service
import org.koin.core.component.get

class IsLatestService: Backend2Service<Unit, Boolean>(){
    private val identityProviderWeb = get<IdentityProviderWeb>()

    override suspend fun request(param: Unit): Result<Boolean> {
        return identityProviderWeb.isTokenLatest()
    }
}
