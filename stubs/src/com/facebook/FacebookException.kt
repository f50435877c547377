package com.facebook

/**
 * Stand-in for the Facebook login SDK's FacebookException (the SDK can't be had here).
 */
open class FacebookException(message: String? = null) : RuntimeException(message)
