/*
 * Lets the error-carrying international K chart reply convert to TickInfoSet.
 */
package com.privovio.backend2.chipk.service.api.internationalkchart

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError

class TickInfoSetWithError : CMoneyError(), IWithError<TickInfoSet> {
    override fun toRealResponse(): TickInfoSet = TickInfoSet()
}
