/*
 * Reply type of GetCustomGroupWithOrderAndList with no fields of its own; toRealResponse returns a
 * new CustomGroupWithOrderAndList on each call.
 */
package com.privovio.backend2.customgroup.service.api.getcustomgroupwithorderandlist

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError

class CustomGroupWithOrderAndListWithError : CMoneyError(), IWithError<CustomGroupWithOrderAndList> {
    override fun toRealResponse(): CustomGroupWithOrderAndList = CustomGroupWithOrderAndList()
}
