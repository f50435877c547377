/*
 * Refreshes the cached member profile and throws if the cache update fails.
 */
package com.privovio.loginlibrary.module

import com.privovio.loginlibrary.util.MemberProfileCache

internal suspend fun LoginModule.updateMemberProfile() {
    memberProfileCache.update(
        update = MemberProfileCache.Update.MemberProfile
    ).getOrThrow()
}
