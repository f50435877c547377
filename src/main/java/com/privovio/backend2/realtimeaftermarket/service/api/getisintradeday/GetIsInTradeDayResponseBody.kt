package com.privovio.backend2.realtimeaftermarket.service.api.getisintradeday

/**
 * 今天是否為交易日
 */
class GetIsInTradeDayResponseBody
