package com.privovio.backend2.identityprovider.service

import com.privovio.backend2.identityprovider.service.api.gettoken.GetTokenResponseBody

/**
 * 會員登入與 token 相關 api
 */
interface IdentityProviderWeb {

    /**
     * @param passwordMD5 MD5 of the password, as lowercase hex
     */
    suspend fun loginByEmail(email: String, passwordMD5: String): Result<GetTokenResponseBody>

    /**
     * passwordMD5 is in the same form as for loginByEmail.
     */
    suspend fun loginByCellphone(cellphone: String, passwordMD5: String): Result<GetTokenResponseBody>

    /**
     * @param token the Facebook access token
     */
    suspend fun loginByFacebook(token: String): Result<GetTokenResponseBody>

    /**
     * @param idToken the Google id token
     */
    suspend fun loginByGoogle(idToken: String): Result<GetTokenResponseBody>

    /**
     * Guest login.
     *
     * @param idToken the id token of an anonymous Firebase user
     */
    suspend fun loginByFirebaseAnonymousToken(idToken: String): Result<GetTokenResponseBody>

    /**
     * The reply carries a new set of tokens, typed the same as a login reply.
     */
    suspend fun refreshToken(refreshToken: String): Result<GetTokenResponseBody>

    /**
     * This takes the refresh token, not the access token; it is sent as the token field of the
     * revoke call.
     */
    suspend fun revokeToken(refreshToken: String): Result<Unit>

    /**
     * @return false when the current access token is no longer the member's latest one
     */
    suspend fun isTokenLatest(): Result<Boolean>
}
