package com.facebook

/**
 * Stand-in for the Facebook login SDK's FacebookCallback (the SDK can't be had here).
 */
interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)

    fun onCancel()

    fun onError(error: FacebookException)
}
