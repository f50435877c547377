package com.privovio.data_logdatarecorder.logger

/**
 * Logger 統一 Tag
 */
internal const val TAG = "log_data_recorder_logger"
