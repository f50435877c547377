package com.privovio.backend2.mobileocean.service.api.addaskstocktendnecylog

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 加入紀錄回應
 * @property isSuccess Boolean?
 */
@Keep
data class AddAskStockTendencyLogResponse(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
)
