/*
 * Gson maps either key spelling to isAuth, and a missing key leaves it null.
 */
package com.privovio.backend2.billing.service.api.authbycmoney

import com.google.gson.annotations.SerializedName

data class AuthByCMoneyResponseBody(
    @SerializedName(value = "autorenewalingByCmoney", alternate = ["AutorenewalingByCmoney"])
    val isAuth: Boolean?
)
