package com.privovio.backend2.emilystock.service.api.gettargetconstitution

import com.google.gson.annotations.SerializedName

/**
 * 個股體質
 *
 * @property score 體質分數
 */
data class GetTargetConstitution(
    @SerializedName("CommKey")
    val commKey: String?,
    @SerializedName("Score")
    val score: Int?
)
