package com.privovio.backend2.base.model.request

/**
 * The access token sent as the bearer of each call.
 *
 * @property originContent the token as the server issued it ("{}" before login)
 */
data class AccessToken(val originContent: String)
