/*
 * Decodes the Group list together with CMoneyError's fields; toRealResponse passes the list, null
 * or not, to GetCustomGroupWithOrder and leaves the error fields behind.
 */
package com.privovio.backend2.customgroup.service.api.getcustomgroupwithorder

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class GetCustomGroupWithOrderWithError(
    @SerializedName("Group")
    val group: List<SingleGroupWithOrder>?
) : CMoneyError(), IWithError<GetCustomGroupWithOrder> {
    override fun toRealResponse(): GetCustomGroupWithOrder = GetCustomGroupWithOrder(group = group)
}
