package com.privovio.backend2.realtimeaftermarket.service.api.searchustock

/**
 * 美股搜尋結果
 */
class UsResultEntry
