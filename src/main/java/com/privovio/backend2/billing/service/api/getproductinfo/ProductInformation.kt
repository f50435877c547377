package com.privovio.backend2.billing.service.api.getproductinfo

import com.google.gson.annotations.SerializedName

/**
 * 應用內商品; every field is null when the reply leaves it out.
 */
data class ProductInformation(
    @SerializedName(value = "productId", alternate = ["ProductId"])
    val productId: String?,
    @SerializedName(value = "name", alternate = ["Name"])
    val name: String?
)
