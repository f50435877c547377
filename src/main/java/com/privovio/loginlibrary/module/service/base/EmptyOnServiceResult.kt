/*
 * A no-op OnServiceResult that ignores every callback; Backend2Service uses it as the default
 * until setResultEvent supplies a real listener.
 */
package com.privovio.loginlibrary.module.service.base

import com.privovio.loginlibrary.module.response.ErrorResponse

class EmptyOnServiceResult<T> : OnServiceResult<T> {
    override fun onResponse(result: T) {
        //empty
    }

    override fun onServerError(errorResponse: ErrorResponse) {
        //empty
    }

    override fun onException(exception: Exception) {
        //empty
    }
}
