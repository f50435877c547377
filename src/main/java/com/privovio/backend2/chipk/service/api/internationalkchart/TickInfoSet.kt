package com.privovio.backend2.chipk.service.api.internationalkchart

/**
 * 國際商品 K 線
 */
class TickInfoSet
