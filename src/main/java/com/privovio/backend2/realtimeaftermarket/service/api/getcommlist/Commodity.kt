package com.privovio.backend2.realtimeaftermarket.service.api.getcommlist

/**
 * 一檔商品
 */
class Commodity
