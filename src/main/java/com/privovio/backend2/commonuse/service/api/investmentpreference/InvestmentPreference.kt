package com.privovio.backend2.commonuse.service.api.investmentpreference

import com.google.gson.annotations.SerializedName

/**
 * 標的相關個人化: one preference and whether the member chose it.
 */
data class InvestmentPreference(
    @SerializedName("type")
    val type: InvestmentPreferenceType?,
    @SerializedName("isSelected")
    val isSelected: Boolean?
)
