/*
 * Reply of AddCustomGroup with only CMoneyError's fields; toRealResponse returns a fresh, empty
 * NewCustomGroup each call.
 */
package com.privovio.backend2.customgroup.service.api.addcustomgroup

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError

class NewCustomGroupWithError : CMoneyError(), IWithError<NewCustomGroup> {
    override fun toRealResponse(): NewCustomGroup = NewCustomGroup()
}
