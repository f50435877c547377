/*
 * Holds a login's outcome: the login type, the member profile and the authorizations.
 */
package com.privovio.loginlibrary.module.variable

import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthType
import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthorizationType
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import java.util.Date

/**
 * Use authMap instead of the deprecated authType and expiredTime; each Authorization in it is
 * keyed by its authorization type paired with a Long subject id.
 */
data class LoginResultInfo(
    val loginType: LoginType,
    val memberProfileData: MemberProfileData,
    @Deprecated("replace to use property authMap by type and subjectId", replaceWith = ReplaceWith("authMap"))
    val authType: AuthType,
    @Deprecated("replace to use property authMap by type and subjectId", replaceWith = ReplaceWith("authMap"))
    val expiredTime: Date,
    val authMap: Map<Pair<AuthorizationType, Long>, Authorization>
)
