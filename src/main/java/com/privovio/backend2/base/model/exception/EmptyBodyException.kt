package com.privovio.backend2.base.model.exception

/**
 * A successful reply came without the body the call needs (e.g. 204 No Content).
 *
 * @property code the reply's HTTP status code, also part of the message
 */
class EmptyBodyException(val code: Int) : Exception("Response body is empty, HTTP $code")
