package com.privovio.data_logdatarecorder.exception

/**
 * 上傳 Log 時所發生的錯誤
 *
 * @property code 錯誤代碼
 * @property message 錯誤訊息
 */
internal data class UploadApiReportException(
    val code: Int,
    override val message: String
) : Exception()
