package com.privovio.backend2.emilystock.service.api.gettargetconstitution

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class GetTargetConstitutionWithError(
    @SerializedName("CommKey")
    val commKey: String?,
    @SerializedName("Score")
    val score: Int?
) : CMoneyError(), IWithError<GetTargetConstitution> {
    override fun toRealResponse(): GetTargetConstitution = GetTargetConstitution(commKey, score)
}
