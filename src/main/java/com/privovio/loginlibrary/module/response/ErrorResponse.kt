/*
 * Holds a server error's code and message under the Gson names Error, Code and Message, with the
 * code defaulting to DEFAULT_CODE, -1.
 */
package com.privovio.loginlibrary.module.response

import com.google.gson.annotations.SerializedName

class ErrorResponse(
    @SerializedName("Error")
    val error: Error = Error()
){
    data class Error(
        @SerializedName("Code")
        val code: Int = DEFAULT_CODE,
        @SerializedName("Message")
        val message: String = ""
    )

    companion object {
        const val DEFAULT_CODE = -1
    }
}
