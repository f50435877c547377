package com.privovio.backend2.cellphone.service.api.registerbycellphone

import com.google.gson.annotations.SerializedName

/**
 * Response of the cellphone registration; isSuccess is null when the "IsSuccess" field is absent.
 */
data class CellphoneRegister(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
)
