/*
 * Fetches the replied-article ids for a list of article ids, sending them with the access token,
 * app id and member GUID from setting. Any failure along the way, whether thrown by the call or by
 * a check, becomes a failed Result rather than an exception.
 */
package com.privovio.backend2.mobileocean.service

import android.text.TextUtils
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.checkISuccess
import com.privovio.backend2.base.extension.requireBody
import com.privovio.backend2.mobileocean.service.api.getrepliedarticleIds.RepliedArticleIds

internal suspend fun MobileOceanWebImpl.fetchRepliedArticleIds(articleIds: List<Long>): Result<RepliedArticleIds> =
    kotlin.runCatching {
        // The ids go as one comma-separated string, e.g. [5, 7] gives "5,7".
        val articleIdsString = TextUtils.join(",", articleIds)
        // The response must pass the HTTP status check, then have a body, then pass the body's own
        // success check before it is converted.
        service.getRepliedArticleIds(
            authorization = setting.accessToken.createAuthorizationBearer(),
            appId = setting.appId,
            userIdentity = setting.identityToken.memberGuid,
            articleIds = articleIdsString
        )
            .checkIsSuccessful()
            .requireBody()
            .checkISuccess()
            .toRealResponse()
    }
