package com.privovio.backend2.profile.service.api.linkfacebook

import com.google.gson.annotations.SerializedName

/**
 * Links a Facebook account to the member by its access token.
 */
data class LinkFacebookRequestBody(
    @SerializedName("Token") val token: String
)
