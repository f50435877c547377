package com.privovio.backend2.chipk.service.api.getOfficialStockPickData

/**
 * 官方選股結果
 */
class OfficialStockInfo
