package com.privovio.backend2.chipk.service.api.futuredaytradedtnodata

/**
 * 期貨當沖指數分析
 */
class FutureDayTradeDtnoData
