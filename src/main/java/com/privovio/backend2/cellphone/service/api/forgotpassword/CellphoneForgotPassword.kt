/*
 * Holds the forgot-password request result, mapped from the JSON field IsSuccess.
 */
package com.privovio.backend2.cellphone.service.api.forgotpassword

import com.google.gson.annotations.SerializedName

data class CellphoneForgotPassword(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
)
