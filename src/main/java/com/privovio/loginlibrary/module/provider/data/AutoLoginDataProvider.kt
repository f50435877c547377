/*
 * Renews the saved login on the given dispatcher: it sends the stored refresh token to the
 * identity provider and writes the returned tokens back into the shared Setting. Any failure,
 * including a blank stored token or a failed refresh call, comes back as a failed Result wrapping
 * LoginErrorException instead of being thrown.
 */
package com.privovio.loginlibrary.module.provider.data

import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.loginlibrary.module.provider.rule.AutoLoginProvider
import com.privovio.loginlibrary.module.variable.LoginErrorException
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AutoLoginDataProvider(
    private val backendSetting: Setting,
    private val identityProviderWeb: IdentityProviderWeb,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : AutoLoginProvider {
    override suspend fun autoLogin(): Result<Unit> = withContext(dispatcher) {
        runCatching<Unit> {
            // A blank token is empty or only whitespace. In that case no network call is made.
            if (backendSetting.refreshToken.isBlank()) {
                throw LoginErrorException(
                    EventCode.NOT_ACTION,
                    ApiAction.AUTO_LOGIN
                )
            }
            val refreshToken = backendSetting.refreshToken
            val apiResult = identityProviderWeb.refreshToken(refreshToken)
            // The cause of the original failure is dropped, so every failed refresh maps to the
            // same NOT_ACTION code.
            val response = apiResult.getOrElse {
                throw LoginErrorException(
                    EventCode.NOT_ACTION,
                    ApiAction.AUTO_LOGIN
                )
            }
            // If the response has no refresh token, an empty string is stored. The next autoLogin
            // then fails at the blank check.
            val identityToken = IdentityToken(response.idToken ?: "{}")
            // The Setting is changed only after a successful response. "this." is needed because
            // local vals share the property names.
            backendSetting.apply {
                this.refreshToken = response.refreshToken ?: ""
                accessToken = AccessToken(response.accessToken ?: "{}")
                this.identityToken = identityToken
            }
        }
    }
}
