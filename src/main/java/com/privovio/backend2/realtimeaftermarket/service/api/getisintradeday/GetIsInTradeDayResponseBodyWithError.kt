/*
 * toRealResponse builds a new GetIsInTradeDayResponseBody without reading any field of this
 * CMoneyError reply.
 */
package com.privovio.backend2.realtimeaftermarket.service.api.getisintradeday

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError

class GetIsInTradeDayResponseBodyWithError : CMoneyError(), IWithError<GetIsInTradeDayResponseBody> {
    override fun toRealResponse(): GetIsInTradeDayResponseBody = GetIsInTradeDayResponseBody()
}
