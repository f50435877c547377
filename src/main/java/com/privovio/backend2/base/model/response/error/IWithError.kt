package com.privovio.backend2.base.model.response.error

/** A body that may carry an error (see [CMoneyError]) besides its result. */
interface IWithError<T> {
    /** The result without the error part. */
    fun toRealResponse(): T
}
