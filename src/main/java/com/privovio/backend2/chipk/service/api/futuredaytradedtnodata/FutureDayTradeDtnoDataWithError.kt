/*
 * Lets the error-carrying reply of the future day-trade analysis convert to
 * FutureDayTradeDtnoData.
 */
package com.privovio.backend2.chipk.service.api.futuredaytradedtnodata

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError

class FutureDayTradeDtnoDataWithError : CMoneyError(), IWithError<FutureDayTradeDtnoData> {
    override fun toRealResponse(): FutureDayTradeDtnoData = FutureDayTradeDtnoData()
}
