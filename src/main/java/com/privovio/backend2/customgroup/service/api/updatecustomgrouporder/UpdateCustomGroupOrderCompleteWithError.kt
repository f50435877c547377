/*
 * Reply of UpdateCustomGroupOrder with only CMoneyError's fields; toRealResponse returns a new
 * UpdateCustomGroupOrderComplete and reads nothing from the reply.
 */
package com.privovio.backend2.customgroup.service.api.updatecustomgrouporder

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError

class UpdateCustomGroupOrderCompleteWithError : CMoneyError(), IWithError<UpdateCustomGroupOrderComplete> {
    override fun toRealResponse(): UpdateCustomGroupOrderComplete = UpdateCustomGroupOrderComplete()
}
