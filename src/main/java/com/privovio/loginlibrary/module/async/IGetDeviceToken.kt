/*
 * Contract for saving a device identifier, suspending so implementations may block.
 */
package com.privovio.loginlibrary.module.async

/**
 * 取得裝置識別碼並存起來，供登入後上傳 (aaid)
 */
interface IGetDeviceToken {
    suspend fun saveDeviceToken()
}
