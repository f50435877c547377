package com.privovio.backend2.realtimeaftermarket.service.api.getafterhourstime

/**
 * 盤後交易時間
 */
class AfterHoursTime
