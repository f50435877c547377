package com.privovio.domain_logdatarecorder.data.api.report

import com.privovio.domain_logdatarecorder.data.api.log.ApiLog
import com.privovio.domain_logdatarecorder.data.information.ClientInformation

/**
 * 要上傳的 api 日誌資料
 *
 * @property clientInformation 用戶裝置資訊
 * @property apiLogs api日誌資料清單
 */
data class ApiLogReport(
    val clientInformation: ClientInformation,
    val apiLogs: List<ApiLog>
)
