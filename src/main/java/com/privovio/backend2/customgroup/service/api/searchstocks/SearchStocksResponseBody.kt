package com.privovio.backend2.customgroup.service.api.searchstocks

/**
 * 符合關鍵字的股票
 */
class SearchStocksResponseBody
