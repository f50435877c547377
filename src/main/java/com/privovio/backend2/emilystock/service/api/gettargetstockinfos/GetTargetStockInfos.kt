package com.privovio.backend2.emilystock.service.api.gettargetstockinfos

/**
 * 指定股票的艾蜜莉價位
 */
class GetTargetStockInfos
