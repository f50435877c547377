package com.privovio.backend2.base.model.calladapter

/** Marks a Retrofit call whose requests may be recorded. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RecordApi
