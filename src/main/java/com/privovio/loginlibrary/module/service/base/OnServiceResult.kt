/*
 * Result channel for a service, split into parsed result, server error response and thrown
 * exception.
 */
package com.privovio.loginlibrary.module.service.base

import com.privovio.loginlibrary.module.response.ErrorResponse

/**
 * Service 的結果回覆
 */
interface OnServiceResult<T> {
    fun onResponse(result: T)

    fun onServerError(errorResponse: ErrorResponse)

    fun onException(exception: Exception)
}
