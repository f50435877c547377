/*
 * toRealResponse returns a fresh StockDealDetail and copies nothing from this reply.
 */
package com.privovio.backend2.realtimeaftermarket.service.api.getdealdetail

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError

class StockDealDetailWithError : CMoneyError(), IWithError<StockDealDetail> {
    override fun toRealResponse(): StockDealDetail = StockDealDetail()
}
