package com.privovio.backend2.activity.service.api.getdaycount

/**
 * 本月活躍天數
 */
class GetDayCountResponseBody
