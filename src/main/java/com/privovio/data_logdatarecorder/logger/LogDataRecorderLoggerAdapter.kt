/*
 * Passes only log calls whose tag equals TAG, and drops any other or null tag.
 */
package com.privovio.data_logdatarecorder.logger

import com.orhanobut.logger.AndroidLogAdapter

internal class LogDataRecorderLoggerAdapter: AndroidLogAdapter() {
    override fun isLoggable(priority: Int, tag: String?): Boolean {
        return !(tag != TAG)
    }
}
