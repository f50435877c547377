package com.privovio.backend2.dtno.service.api.getLatestBasicInfo

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class BasicInfoResponseBodyWithError(
    @SerializedName("Title")
    val title: List<String>?,
    @SerializedName("Data")
    val data: List<List<String?>>?
) : CMoneyError(), IWithError<BasicInfoResponseBody> {
    override fun toRealResponse(): BasicInfoResponseBody = BasicInfoResponseBody(title, data)
}
