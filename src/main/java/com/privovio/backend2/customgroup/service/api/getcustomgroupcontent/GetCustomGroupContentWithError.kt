/*
 * Decodes the Stocks list of GetCustomGroupContent together with CMoneyError's fields;
 * toRealResponse hands that same list, possibly null, to GetCustomGroupContent and drops the error
 * part.
 */
package com.privovio.backend2.customgroup.service.api.getcustomgroupcontent

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class GetCustomGroupContentWithError(
    @SerializedName("Stocks")
    val stocks: List<String>?
) : CMoneyError(), IWithError<GetCustomGroupContent> {
    override fun toRealResponse(): GetCustomGroupContent = GetCustomGroupContent(stocks = stocks)
}
