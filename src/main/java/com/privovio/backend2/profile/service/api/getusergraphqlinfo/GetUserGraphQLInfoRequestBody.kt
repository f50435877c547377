package com.privovio.backend2.profile.service.api.getusergraphqlinfo

import com.google.gson.annotations.SerializedName

/**
 * A GraphQL query of other members' profiles; [fields] is the selection, e.g. "{ nickname }".
 */
data class GetUserGraphQLInfoRequestBody(
    @SerializedName("memberIds") val memberIds: List<Long>,
    @SerializedName("fields") val fields: String
)
