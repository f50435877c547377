package com.privovio.backend2.trial.service.api.checktrialtime

import com.google.gson.annotations.SerializedName

/**
 * @property isInTrial 是否還在試用時間內
 * @property remainSeconds 剩餘秒數
 */
data class CheckTrialTimeResponseBody(
    @SerializedName("IsInTrial")
    val isInTrial: Boolean?,
    @SerializedName("RemainSeconds")
    val remainSeconds: Long?
)
