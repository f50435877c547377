package com.privovio.backend2.customgroup.service.api.getcustomgroupwithorderandlist

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class CustomGroupWithOrderAndListWithError(
    @SerializedName("Group")
    val group: List<SingleGroupWithOrderAndList>?
) : CMoneyError(), IWithError<CustomGroupWithOrderAndList> {
    override fun toRealResponse(): CustomGroupWithOrderAndList = CustomGroupWithOrderAndList(group = group)
}
