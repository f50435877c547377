/*
 * Suspending contract that fetches an Authorization for an AuthorizationType and a subject id,
 * with any failure carried in the Result.
 */
package com.privovio.loginlibrary.module.provider.rule

import com.privovio.loginlibrary.module.variable.Authorization
import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthorizationType

interface AuthProvider {
    suspend fun getAuth(
        type: AuthorizationType,
        subjectId: Long
    ): Result<Authorization>
}
