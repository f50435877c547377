package com.privovio.backend2.realtimeaftermarket.service.api.getforeignexchangeticks

/**
 * 外匯的成交明細
 */
class GetForeignExchangeTickResponseBody
