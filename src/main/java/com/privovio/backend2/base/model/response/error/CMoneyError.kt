package com.privovio.backend2.base.model.response.error

import com.google.gson.annotations.SerializedName

/**
 * The error part of a server reply: {"error":{"code":..,"message":..},"message":..}. Bodies that
 * may carry an error extend it.
 */
open class CMoneyError {
    /**
     * Gson fills these final fields by reflection; each stays null when the reply leaves it out.
     */
    @SerializedName("error")
    val detail: Detail? = null

    @SerializedName("message")
    val message: String? = null

    data class Detail(
        @SerializedName("code")
        val code: Int?,
        @SerializedName("message")
        val message: String?
    )
}
