package com.privovio.backend2.realtimeaftermarket.service.api.getstocksinindex

/**
 * 指數的成分股
 */
class GetStocksInIndexResponseBody
