package com.privovio.loginlibrary.module.variable

/**
 * @param isExpired True if it's expired.
 * @param expireTime FYI: New Api not available to provide field, get it by call Authorization/{Type}/{SubjectId} when you real need it
 */
data class Authorization(
    val isExpired: Boolean,
    @Deprecated("New Api not available to provide this, get it by call Authorization/{Type}/{SubjectId} when you real need it")
    val expireTime: Long = 0L
)
