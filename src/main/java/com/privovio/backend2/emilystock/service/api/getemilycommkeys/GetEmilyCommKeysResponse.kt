package com.privovio.backend2.emilystock.service.api.getemilycommkeys

/**
 * 艾蜜莉選股的股票代碼
 */
class GetEmilyCommKeysResponse
