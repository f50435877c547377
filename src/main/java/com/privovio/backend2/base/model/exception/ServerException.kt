package com.privovio.backend2.base.model.exception

/**
 * The server answered with an error of its own.
 *
 * @property code the server's error code (-1 when it gave none)
 */
class ServerException(val code: Int, override val message: String) : Exception(message)
