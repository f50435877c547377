package com.privovio.backend2.customgroup.service.api.addcustomgroup

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class NewCustomGroupWithError(
    @SerializedName("DocNo")
    val docNo: Int?,
    @SerializedName("DocName")
    val docName: String?
) : CMoneyError(), IWithError<NewCustomGroup> {
    override fun toRealResponse(): NewCustomGroup = NewCustomGroup(docNo = docNo, docName = docName)
}
