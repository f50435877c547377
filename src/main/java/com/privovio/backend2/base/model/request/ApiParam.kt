package com.privovio.backend2.base.model.request

/**
 * Parameter of the deprecated overloads that took the app's identity per call; the Setting
 * supplies it now, so nothing is read from it.
 */
open class ApiParam
