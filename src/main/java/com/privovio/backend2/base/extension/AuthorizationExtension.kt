package com.privovio.backend2.base.extension

import com.privovio.backend2.base.model.request.AccessToken

// In its own file: the extension form in RequestExtension.kt has the same JVM signature.

/** The Authorization header value for [authorization]. */
fun createAuthorizationBearer(authorization: AccessToken): String = authorization.createAuthorizationBearer()
