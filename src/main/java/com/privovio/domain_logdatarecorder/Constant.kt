/*
 * Holds one shared size limit, API_LOG_MAX_SIZE, set to one hundred.
 */
package com.privovio.domain_logdatarecorder

object Constant {

    const val API_LOG_MAX_SIZE = 100
}
