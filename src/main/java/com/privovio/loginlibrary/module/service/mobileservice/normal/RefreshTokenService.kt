package com.privovio.loginlibrary.module.service.mobileservice.normal

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.loginlibrary.module.service.base.Backend2Service
import org.koin.core.component.get

class RefreshTokenService : Backend2Service<Unit, Unit>() {

    private val identityProviderWeb: IdentityProviderWeb = get()
    private val setting: Setting = get(qualifier = BACKEND2_SETTING)

    /**
     * Exchanges the stored refresh token for new tokens and writes them back into the shared
     * Setting, keeping the stored refresh token when none is returned. On failure it returns the
     * call's exception, or a generic one when none is attached,
     * and leaves Setting untouched.
     */
    override suspend fun request(param: Unit): Result<Unit> {
        val refreshTokenResult = identityProviderWeb.refreshToken(setting.refreshToken)
        val response = refreshTokenResult.getOrNull()
        return if (refreshTokenResult.isSuccess && response != null) {
            // A missing access or identity token is stored as "{}" rather than left unset.
            val accessTokenRequest = AccessToken(response.accessToken ?: "{}")
            val identityTokenRequest = IdentityToken(response.idToken ?: "{}")
            setting.accessToken = accessTokenRequest
            setting.identityToken = identityTokenRequest
            setting.refreshToken = response.refreshToken ?: setting.refreshToken
            try {
                Result.success(Unit)
            } catch (exception: Exception) {
                Result.failure(exception)
            }
        } else {
            Result.failure(
                refreshTokenResult.exceptionOrNull() ?: Exception("Unknown exception")
            )
        }
    }
}
