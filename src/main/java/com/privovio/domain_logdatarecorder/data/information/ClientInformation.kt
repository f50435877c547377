package com.privovio.domain_logdatarecorder.data.information

/**
 * 使用者裝置資訊
 *
 * @property platform 平台
 * @property appVersion 應用程式版本名稱
 * @property osName 作業系統名稱
 * @property osVersion 作業系統版本
 * @property manufacturer 廠商
 * @property modelName 裝置型號名稱
 * @property appId 應用程式碼
 */
data class ClientInformation(
    val platform: Platform,
    val appVersion: String,
    val osName: String,
    val osVersion: String,
    val manufacturer: String,
    val modelName: String,
    val appId: Int,
) {

    /**
     * Check is [ClientInformation] equal to [EMPTY]
     */
    fun isEmpty(): Boolean {
        // Data-class equality compares every field, so only an instance with all strings empty,
        // appId -1 and Platform.Other(-1) counts as empty; Other is a data class, so a fresh
        // Other(-1) matches.
        return this == EMPTY
    }

    /**
     * EMPTY uses -1 codes so it cannot collide with the known platform codes 1 to 5.
     */
    companion object {

        /**
         * Represent a [ClientInformation] is empty
         */
        val EMPTY = ClientInformation(
            platform = Platform.Other(-1),
            appVersion = "",
            osName = "",
            osVersion = "",
            manufacturer = "",
            modelName = "",
            appId = -1,
        )
    }
}
