package com.privovio.backend2.chipk.service.api.internationalkchart

import com.google.gson.annotations.SerializedName

/**
 * 國際商品 K 線
 *
 * @property ticks 每一根 K 棒
 */
data class TickInfoSet(
    @SerializedName("Ticks")
    val ticks: List<TickInfo>?
)
