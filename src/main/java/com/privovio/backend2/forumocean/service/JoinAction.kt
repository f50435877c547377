/*
 * Asks the forum service to join the public group groupId with the given reason, and wraps the
 * outcome in a Result.
 */
package com.privovio.backend2.forumocean.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.handleNoContent

internal class JoinAction(
    private val reason: String,
    private val impl: ForumOceanWebImpl,
    private val groupId: Long
) {

    suspend operator fun invoke() = kotlin.runCatching {
        // An empty reason makes check throw, so the Result fails before any request is sent. A
        // non-empty reason of only spaces still passes.
        check(reason.isNotEmpty()) { "reason不能為空字串" }
        val response = impl.service.join(
            authorization = impl.setting.accessToken.createAuthorizationBearer(),
            apiEnvironment = impl.serverName,
            publicGroupId = groupId,
            reason = reason
        )
        response.handleNoContent(impl.jsonParser)
    }

}
