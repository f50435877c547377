/*
 * Captures when and how an API call failed; every field is nullable, so absent details stay null.
 */
package com.privovio.domain_logdatarecorder.data.api.log

data class ApiLogError(
    val time: Long?,
    val errorMsg: String?,
    val errorCode: Int?,
    val statusCode: Int?,
    val errorPoint: Int?, //1 server error 2 client error 沒有辦法確定時先用null表示
) {
    companion object {
        const val ERROR_POINT_SERVER = 1
        const val ERROR_POINT_CLIENT = 2
    }
}
