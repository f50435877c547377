/*
 * Implements the login and token calls over IdentityProviderService. Each public method picks a
 * grant type or login method constant, sends it with setting.clientId, and wraps the outcome in a
 * Result. Every call runs on dispatcher.io() inside runCatching, so anything thrown by the service
 * call or by the reply check comes back as Result.failure rather than being thrown. Replies with a
 * body go through checkResponseBody(gson); revoke, whose reply is Unit, goes through
 * handleNoContent(gson).
 */
package com.privovio.backend2.identityprovider.service

import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.handleNoContent
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.identityprovider.service.api.gettoken.GetTokenResponseBody
import com.google.gson.Gson
import kotlinx.coroutines.withContext

/**
 * 會員登入與 token 相關 api
 */
internal class IdentityProviderWebImpl(
    private val gson: Gson,
    private val service: IdentityProviderService,
    private val setting: Setting,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : IdentityProviderWeb {

    /**
     * Email and cellphone both use the password grant and differ only in login_method. For
     * example, loginByEmail sends grant_type=password and login_method=email.
     */
    override suspend fun loginByEmail(email: String, passwordMD5: String): Result<GetTokenResponseBody> =
        loginByPassword(LOGIN_METHOD_EMAIL, email, passwordMD5)

    override suspend fun loginByCellphone(cellphone: String, passwordMD5: String): Result<GetTokenResponseBody> =
        loginByPassword(LOGIN_METHOD_CELLPHONE, cellphone, passwordMD5)

    /**
     * Facebook, Google and anonymous Firebase share one token form and differ only in grant_type.
     */
    override suspend fun loginByFacebook(token: String): Result<GetTokenResponseBody> =
        loginByProviderToken(GRANT_TYPE_FACEBOOK, token)

    override suspend fun loginByGoogle(idToken: String): Result<GetTokenResponseBody> =
        loginByProviderToken(GRANT_TYPE_GOOGLE, idToken)

    override suspend fun loginByFirebaseAnonymousToken(idToken: String): Result<GetTokenResponseBody> =
        loginByProviderToken(GRANT_TYPE_FIREBASE_ANONYMOUS, idToken)

    override suspend fun refreshToken(refreshToken: String): Result<GetTokenResponseBody> =
        withContext(dispatcher.io()) {
            runCatching {
                service.refreshToken(GRANT_TYPE_REFRESH_TOKEN, setting.clientId, refreshToken)
                    .checkResponseBody(gson)
            }
        }

    /**
     * The refresh token is sent in the token field, and no grant_type goes to the revoke endpoint.
     */
    override suspend fun revokeToken(refreshToken: String): Result<Unit> = withContext(dispatcher.io()) {
        runCatching {
            service.revokeToken(setting.clientId, refreshToken).handleNoContent(gson)
        }
    }

    /**
     * This is the only call here that sends an Authorization header. It builds a bearer value from
     * setting.accessToken at call time, so it checks whatever token Setting holds then.
     */
    override suspend fun isTokenLatest(): Result<Boolean> = withContext(dispatcher.io()) {
        runCatching {
            service.isTokenLatest(setting.accessToken.createAuthorizationBearer()).checkResponseBody(gson)
        }
    }

    private suspend fun loginByPassword(
        loginMethod: String,
        account: String,
        passwordMD5: String
    ): Result<GetTokenResponseBody> = withContext(dispatcher.io()) {
        runCatching {
            service.getTokenByPassword(GRANT_TYPE_PASSWORD, setting.clientId, loginMethod, account, passwordMD5)
                .checkResponseBody(gson)
        }
    }

    private suspend fun loginByProviderToken(
        grantType: String,
        token: String
    ): Result<GetTokenResponseBody> = withContext(dispatcher.io()) {
        runCatching {
            service.getTokenByProviderToken(grantType, setting.clientId, token).checkResponseBody(gson)
        }
    }

    private companion object {
        const val GRANT_TYPE_PASSWORD = "password"
        const val GRANT_TYPE_FACEBOOK = "facebook"
        const val GRANT_TYPE_GOOGLE = "google"
        const val GRANT_TYPE_FIREBASE_ANONYMOUS = "firebase_anonymous"
        const val GRANT_TYPE_REFRESH_TOKEN = "refresh_token"
        const val LOGIN_METHOD_EMAIL = "email"
        const val LOGIN_METHOD_CELLPHONE = "cellphone"
    }
}
