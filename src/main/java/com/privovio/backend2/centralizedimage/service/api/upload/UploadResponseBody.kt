/*
 * Holds the upload reply, whose url is nullable and may be absent.
 */
package com.privovio.backend2.centralizedimage.service.api.upload

import com.google.gson.annotations.SerializedName

data class UploadResponseBody(
    @SerializedName("url")
    val url: String?
)
