/*
 * One product entry, read from JSON under its property names because no field carries
 * @SerializedName; every property is nullable, so any may be absent.
 */
package com.privovio.backend2.virtualassets.service.api.getexchangeproductlist

internal data class ProductInfo(
    val exchangeId: Long?,
    val bonus: Int?,
    val name: String?,
    val imageLink: String?,
    val productLink: String?,
    val conditions: Map<String, String>?,
    val extraInfo: Map<String, String>?,
)
