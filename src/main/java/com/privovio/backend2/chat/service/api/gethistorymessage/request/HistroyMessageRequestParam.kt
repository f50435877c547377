package com.privovio.backend2.chat.service.api.gethistorymessage.request

/**
 * 歷史訊息查詢條件; a time bound left null is not sent.
 */
data class HistroyMessageRequestParam(
    val fetchCount: Int,
    val startTime: Long? = null,
    val endTime: Long? = null
) {
    /**
     * Puts the conditions into [map] as query parameters and returns it.
     */
    fun putQueryMap(map: MutableMap<String, String>): MutableMap<String, String> {
        // For example, fetchCount 20 with no bounds fills map with just fetchCount = "20".
        map["fetchCount"] = fetchCount.toString()
        // A null bound adds no key, and any key already in map stays as it was.
        startTime?.let { map["startTime"] = it.toString() }
        endTime?.let { map["endTime"] = it.toString() }
        return map
    }
}
