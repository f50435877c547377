package com.privovio.loginlibrary.module

import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthorizationType

/**
 * Request Authorization
 * @param type 授權類型
 * @param subjectId subject for service
 */
internal suspend fun LoginModule.requestAuthorization(
    type: AuthorizationType,
    subjectId: Long
) {
    // getOrThrow turns a failed authorization result into a thrown exception for the caller.
    authManager.getAuthFromService(
        type = type,
        subjectId = subjectId
    ).getOrThrow()
}
