/*
 * Fetches the signed-in member's own profile. The caller's builder block sets query parameters,
 * which become a field selection string. That string is sent with the access token as bearer
 * authorization. The single JSON object reply is decoded and wrapped as a MemberProfile.
 */
package com.privovio.backend2.profile.service

import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.profile.service.api.getmyusergraphqlinfo.GetMyUserGraphQLInfoRequestBody
import com.privovio.backend2.profile.service.api.queryprofile.MemberProfile
import com.privovio.backend2.profile.service.api.queryprofile.MemberProfileGraphQLRequestFieldsBuilder
import com.privovio.backend2.profile.service.api.queryprofile.MemberProfileQueryBuilder
import com.privovio.backend2.profile.service.api.queryprofile.MemberProfileQueryParams
import com.privovio.backend2.profile.service.api.queryprofile.RawMemberProfile

internal suspend fun ProfileWebImpl.getSelfMemberProfileResult(
    block: MemberProfileQueryBuilder.() -> MemberProfileQueryBuilder
): Result<MemberProfile> {
    // An exception at any step is returned as a failed Result rather than thrown.
    return runCatching {
        val queryParams: MemberProfileQueryParams = MemberProfileQueryBuilder().block().build()
        val fieldsQuery = MemberProfileGraphQLRequestFieldsBuilder(queryParams).build()
        val authorization = setting.accessToken.createAuthorizationBearer()
        val body = GetMyUserGraphQLInfoRequestBody(fieldsQuery)
        val response = service.getMyUserGraphQlInfo(
            authorization = authorization,
            requestBody = body
        ).checkResponseBody(gson)
        val rawMemberProfile = gson.fromJson<RawMemberProfile>(
            response.string(),
            RawMemberProfile::class.java
        )
        // The member id comes from the stored identity token, not from the reply; the request is
        // given only the field selection.
        val memberId = setting.identityToken.memberId
        MemberProfile(
            queryParams = queryParams,
            memberId = memberId,
            rawMemberProfile = rawMemberProfile
        )
    }
}
