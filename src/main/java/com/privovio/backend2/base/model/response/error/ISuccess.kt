package com.privovio.backend2.base.model.response.error

/** A body that tells by itself whether the call succeeded. */
interface ISuccess {
    /**
     * When this is false, checkISuccess throws ServerException with getErrorCode and
     * getErrorMessage.
     */
    fun isResponseSuccess(): Boolean

    fun getErrorMessage(): String

    fun getErrorCode(): Int
}
