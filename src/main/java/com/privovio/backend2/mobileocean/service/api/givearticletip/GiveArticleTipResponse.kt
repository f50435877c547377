/*
 * Gson maps "IsSuccess" to a nullable Boolean, so callers see three states: true, false or null.
 */
package com.privovio.backend2.mobileocean.service.api.givearticletip

import com.google.gson.annotations.SerializedName

data class GiveArticleTipResponse(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
)
