/*
 * Fetches profiles of other members by id in one GraphQL-style request and returns them as a
 * Result. The caller's builder block picks the query parameters. These become a field selection
 * string, which is sent with the member ids and a bearer token. The JSON array reply is then
 * decoded, and each entry is wrapped together with those same parameters.
 */
package com.privovio.backend2.profile.service

import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.profile.service.api.getusergraphqlinfo.GetUserGraphQLInfoRequestBody
import com.privovio.backend2.profile.service.api.queryotherprofile.OtherMemberProfile
import com.privovio.backend2.profile.service.api.queryotherprofile.OtherMemberProfileGraphQLRequestFieldsBuilder
import com.privovio.backend2.profile.service.api.queryotherprofile.OtherMemberProfileQueryBuilder
import com.privovio.backend2.profile.service.api.queryotherprofile.OtherMemberProfileQueryParams
import com.privovio.backend2.profile.service.api.queryotherprofile.RawOtherMemberProfile

internal suspend fun ProfileWebImpl.getOtherMemberProfilesResult(
    block: OtherMemberProfileQueryBuilder.() -> OtherMemberProfileQueryBuilder,
    memberIds: List<Long>
): Result<List<OtherMemberProfile>> {
    // Any exception from building, the call, the response check or parsing becomes a failed Result
    // instead of being thrown.
    return kotlin.runCatching {
        val queryParams: OtherMemberProfileQueryParams = OtherMemberProfileQueryBuilder().block().build()
        val fieldsQuery = OtherMemberProfileGraphQLRequestFieldsBuilder(queryParams).build()
        val body = GetUserGraphQLInfoRequestBody(
            memberIds = memberIds,
            fields = fieldsQuery
        )
        val response = service.getUserGraphQLInfo(
            authorization = setting.accessToken.createAuthorizationBearer(),
            requestBody = body
        ).checkResponseBody(gson)

        // The TypeToken subclass keeps the generic element type, so Gson builds
        // RawOtherMemberProfile objects.
        val rawOtherProfiles: List<RawOtherMemberProfile> = gson.fromJson(
            response.string(),
            OtherMemberProfileListType().type
        )
        // Every entry gets the same queryParams, and the output order follows the JSON array.
        rawOtherProfiles
            .map { rawOtherMemberProfile ->
                OtherMemberProfile(queryParams, rawOtherMemberProfile)
            }
    }
}
