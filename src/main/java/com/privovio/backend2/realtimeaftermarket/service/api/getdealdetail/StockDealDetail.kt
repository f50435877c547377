package com.privovio.backend2.realtimeaftermarket.service.api.getdealdetail

/**
 * 成交明細
 */
class StockDealDetail
