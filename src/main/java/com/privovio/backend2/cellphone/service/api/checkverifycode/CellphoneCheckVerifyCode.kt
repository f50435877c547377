/*
 * Holds the verify-code check result, read from the JSON field IsSuccess.
 */
package com.privovio.backend2.cellphone.service.api.checkverifycode

import com.google.gson.annotations.SerializedName

data class CellphoneCheckVerifyCode(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
)
