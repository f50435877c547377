/*
 * toRealResponse builds a new GetStocksInIndexResponseBody without reading any field of this
 * CMoneyError reply.
 */
package com.privovio.backend2.realtimeaftermarket.service.api.getstocksinindex

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError

class GetStocksInIndexResponseBodyWithError : CMoneyError(), IWithError<GetStocksInIndexResponseBody> {
    override fun toRealResponse(): GetStocksInIndexResponseBody = GetStocksInIndexResponseBody()
}
