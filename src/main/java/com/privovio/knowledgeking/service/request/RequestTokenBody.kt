/*
 * Wraps a single nullable token string as a JSON object with one key, token.
 */
package com.privovio.knowledgeking.service.request

import com.google.gson.annotations.SerializedName

data class RequestTokenBody(
    @SerializedName("token")
    val token: String?
)
