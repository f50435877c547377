package com.privovio.backend2.realtimeaftermarket.service.api.searchstock

/**
 * 台股搜尋結果
 */
class ResultEntry
