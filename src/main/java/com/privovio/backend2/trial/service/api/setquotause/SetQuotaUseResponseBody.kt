package com.privovio.backend2.trial.service.api.setquotause

import com.google.gson.annotations.SerializedName

/**
 * @property isSuccess 是否成功扣除額度 (false when no quota is left)
 * @property remainQuota 剩餘額度
 */
data class SetQuotaUseResponseBody(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?,
    @SerializedName("RemainQuota")
    val remainQuota: Int?
)
