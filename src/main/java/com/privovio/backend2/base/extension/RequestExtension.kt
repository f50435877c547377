package com.privovio.backend2.base.extension

import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.Language

/** The Authorization header value for this token. */
fun AccessToken.createAuthorizationBearer(): String = "Bearer $originContent"

/** The Accept-Language header value, in the order given. */
fun List<Language>.asRequestHeader(): String = joinToString(",") { it.tag }
