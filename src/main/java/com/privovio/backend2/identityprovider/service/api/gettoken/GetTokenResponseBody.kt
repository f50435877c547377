package com.privovio.backend2.identityprovider.service.api.gettoken

import com.google.gson.annotations.SerializedName

/**
 * The tokens a login or a refresh gives: the id token (the member's identity), the access token
 * (the bearer of each call) and the refresh token (to get new ones).
 */
data class GetTokenResponseBody(
    @SerializedName("id_token")
    val idToken: String?,
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("refresh_token")
    val refreshToken: String?
)
