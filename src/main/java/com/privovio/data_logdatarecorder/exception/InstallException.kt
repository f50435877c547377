package com.privovio.data_logdatarecorder.exception

/**
 * 初始化 SDK 時發生錯誤
 */
internal class InstallException(
    override val message: String = "Please call LogDataRecorder.initialization() in Application.onCreate()"
) : Exception()
