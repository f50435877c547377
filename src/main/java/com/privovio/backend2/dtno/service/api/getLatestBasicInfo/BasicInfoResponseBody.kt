package com.privovio.backend2.dtno.service.api.getLatestBasicInfo

/**
 * 股票最基本內容
 */
class BasicInfoResponseBody
