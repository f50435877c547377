package com.privovio.backend2.realtimeaftermarket.service.api.getforeignexchangeticks

import com.privovio.backend2.realtimeaftermarket.service.api.getInternationalTicks.InternationalNewTicks

/**
 * 外匯的成交明細, one entry per asked exchange in the order asked
 */
data class GetForeignExchangeTickResponseBody(
    val ticks: List<InternationalNewTicks>
)
