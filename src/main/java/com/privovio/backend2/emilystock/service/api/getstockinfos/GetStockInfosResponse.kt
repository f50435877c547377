package com.privovio.backend2.emilystock.service.api.getstockinfos

/**
 * 艾蜜莉價位
 */
class GetStockInfosResponse
