package com.privovio.backend2.base.extension

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.ISuccess
import com.privovio.backend2.base.model.response.error.IWithError

/**
 * @throws ServerException when the body carries an error part (see [CMoneyError])
 */
fun <T : IWithError<*>> T.checkIWithError(): T {
    // Only bodies that extend CMoneyError are checked; any other body passes through unchanged.
    val detail = (this as? CMoneyError)?.detail
    if (detail != null) {
        // An error part with no code or message still throws, with code -1 and an empty message.
        throw ServerException(detail.code ?: -1, detail.message ?: "")
    }
    return this
}

/**
 * @throws ServerException with the body's error code and message when it tells of a failure
 */
fun <T : ISuccess> T.checkISuccess(): T {
    if (!isResponseSuccess()) {
        throw ServerException(getErrorCode(), getErrorMessage())
    }
    return this
}
