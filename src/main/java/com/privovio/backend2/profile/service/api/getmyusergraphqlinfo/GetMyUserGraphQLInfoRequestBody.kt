package com.privovio.backend2.profile.service.api.getmyusergraphqlinfo

import com.google.gson.annotations.SerializedName

/**
 * A GraphQL query of the member's own profile; [fields] is the selection, e.g. "{ nickname }".
 */
data class GetMyUserGraphQLInfoRequestBody(
    @SerializedName("fields") val fields: String
)
