/*
 * Request body that Gson writes with the keys AppId and Guid, and both fields are non-null.
 */
package com.privovio.backend2.billing.service.api.getdevelpoerpayload

import com.google.gson.annotations.SerializedName

internal data class GetDeveloperPayloadRequestBody(
    /** AppId*/
    @SerializedName("AppId")
    val appId: Int,
    /** Guid*/
    @SerializedName("Guid")
    val guid: String
)
