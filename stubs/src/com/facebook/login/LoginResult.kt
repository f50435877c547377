package com.facebook.login

import com.facebook.AccessToken

/**
 * Stand-in for the Facebook login SDK's LoginResult (the SDK can't be had here).
 */
class LoginResult(
    val accessToken: AccessToken
)
