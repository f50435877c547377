/*
 * Gson-mapped trial-start status response extending CMoneyError.
 */
package com.privovio.backend2.common.service.api.starttrialtiming

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.google.gson.annotations.SerializedName

/**
 * Both values are nullable, so a JSON reply lacking either key yields null.
 */
data class TrialBeginStatus(
    @SerializedName(value = "CanTrial")
    val canTrial: Boolean?,

    @SerializedName(value = "TrialRemainingSeconds")
    val trialRemainingSeconds: Int?
) : CMoneyError()
