package com.privovio.backend2.trial.service.api.gettrialquota

import com.google.gson.annotations.SerializedName

/**
 * @property remainQuota 剩餘額度 (次數或秒數)
 */
data class GetTrialQuotaResponseBody(
    @SerializedName("RemainQuota")
    val remainQuota: Int?
)
