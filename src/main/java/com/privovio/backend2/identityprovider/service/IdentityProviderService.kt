package com.privovio.backend2.identityprovider.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.identityprovider.service.api.gettoken.GetTokenResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * One token endpoint for every way of signing in, told apart by grant_type; each asks for the
 * app's client id.
 */
internal interface IdentityProviderService {

    /**
     * Fields go out form-url-encoded. Email and cellphone logins both use grant_type "password"
     * and differ only in login_method.
     */
    @RecordApi
    @FormUrlEncoded
    @POST("identity/v1/token")
    suspend fun getTokenByPassword(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("login_method") loginMethod: String,
        @Field("account") account: String,
        @Field("password_md5") passwordMD5: String
    ): Response<GetTokenResponseBody>

    /**
     * Signs in with a token another provider (Facebook, Google, Firebase) gave the user.
     */
    @RecordApi
    @FormUrlEncoded
    @POST("identity/v1/token")
    suspend fun getTokenByProviderToken(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("token") token: String
    ): Response<GetTokenResponseBody>

    /**
     * grant_type is "refresh_token" here, and the reply has the same shape as a login.
     */
    @RecordApi
    @FormUrlEncoded
    @POST("identity/v1/token")
    suspend fun refreshToken(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("refresh_token") refreshToken: String
    ): Response<GetTokenResponseBody>

    /**
     * This call takes no grant_type. The Unit reply is passed to handleNoContent rather than read
     * as a body.
     */
    @RecordApi
    @FormUrlEncoded
    @POST("identity/v1/token/revoke")
    suspend fun revokeToken(
        @Field("client_id") clientId: String,
        @Field("token") token: String
    ): Response<Unit>

    /**
     * Whether the bearer is still the member's latest access token.
     */
    @RecordApi
    @GET("identity/v1/token/islatest")
    suspend fun isTokenLatest(
        @Header("Authorization") authorization: String
    ): Response<Boolean>
}
