/*
 * Refreshes the cached account info and throws if the cache update fails.
 */
package com.privovio.loginlibrary.module

import com.privovio.loginlibrary.util.MemberProfileCache

internal suspend fun LoginModule.updateAccountInfo() {
    memberProfileCache.update(
        update = MemberProfileCache.Update.AccountInfo
    ).getOrThrow()
}
