/*
 * Request payload serialized by Gson, with JSON keys giftFromMember, ownerMemberPk and productSn
 * matching the property names.
 */
package com.privovio.backend2.vtwebapi.service.api.purchaseproductcard

import com.google.gson.annotations.SerializedName

data class PurchaseProductCardRequestBody(
    @SerializedName("giftFromMember")
    val giftFromMember: Int,
    @SerializedName("ownerMemberPk")
    val ownerMemberPk: Int,
    @SerializedName("productSn")
    val productSn: Long
)
