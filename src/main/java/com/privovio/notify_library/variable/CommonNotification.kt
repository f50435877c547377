/*
 * Builds one notification record from either an Intent's string extras or a Firebase message's
 * data map. Both sources are read with the same key constants from the companion object. Title and
 * message always end up non-null, falling back to an empty string. Every other field stays
 * nullable.
 */
package com.privovio.notify_library.variable

import android.content.Intent
import com.google.firebase.messaging.RemoteMessage

/**
 * 共通的通知實體
 * @param title 標題
 * @param message 內容
 * @param sound 通知聲音
 * @param targetType 目標類型
 * @param parameter 目標參數
 * @param commonTargetType 點擊後需要的額外動作類型
 * @param commonParameter 點擊後需要的額外動作的資訊
 * @param sn 推播訊息代號
 * @param analyticsId 推播訊息分析Id
 * @param deeplink 點擊後的deeplink
 */
data class CommonNotification(
    val title: String,
    val message: String,
    val sound: String?,
    @Deprecated(message = "服務之後會棄用，建議使用deeplink組合")
    val targetType: Int?,
    @Deprecated(message = "服務之後會棄用，建議使用deeplink組合")
    val parameter: String?,
    @Deprecated(message = "服務之後會棄用，建議使用deeplink組合")
    val commonTargetType: Int?,
    @Deprecated(message = "服務之後會棄用，建議使用deeplink組合")
    val commonParameter: String?,
    val sn: Long?,
    val analyticsId: Long?,
    val deeplink: String?,
) {
    /**
     * Reads each value with getStringExtra, so numeric fields must be stored as String extras; an
     * extra put as an Int reads back as null. Numbers are parsed leniently: "12" becomes 12, while
     * "abc" becomes null. A null intent yields empty title and message and null for everything
     * else.
     */
    constructor(intent: Intent?) : this(
        title = intent?.getStringExtra(TITLE) ?: "",
        message = intent?.getStringExtra(MESSAGE) ?: "",
        sound = intent?.getStringExtra(SOUND),
        targetType = intent?.getStringExtra(TARGET_TYPE)?.toIntOrNull(),
        parameter = intent?.getStringExtra(PARAMETER),
        commonTargetType = intent?.getStringExtra(COMMON_TARGET_TYPE)?.toIntOrNull(),
        commonParameter = intent?.getStringExtra(COMMON_PARAMETER),
        sn = intent?.getStringExtra(SN)?.toLongOrNull(),
        analyticsId = intent?.getStringExtra(ANALYTICS_ID)?.toLongOrNull(),
        deeplink = intent?.getStringExtra(DEEPLINK),
    )

    /**
     * Applies the same mapping to the message's data map. Missing or unparsable numbers become
     * null. For example, sn "9000000000" fits in a Long, but "9e9" gives null. A null message or
     * missing key gives the same defaults as the Intent constructor.
     */
    constructor(remoteMessage: RemoteMessage?) : this(
        title = remoteMessage?.data?.get(TITLE) ?: "",
        message = remoteMessage?.data?.get(MESSAGE) ?: "",
        sound = remoteMessage?.data?.get(SOUND),
        targetType = remoteMessage?.data?.get(TARGET_TYPE)?.toIntOrNull(),
        parameter = remoteMessage?.data?.get(PARAMETER),
        commonTargetType = remoteMessage?.data?.get(COMMON_TARGET_TYPE)?.toIntOrNull(),
        commonParameter = remoteMessage?.data?.get(COMMON_PARAMETER),
        sn = remoteMessage?.data?.get(SN)?.toLongOrNull(),
        analyticsId = remoteMessage?.data?.get(ANALYTICS_ID)?.toLongOrNull(),
        deeplink = remoteMessage?.data?.get(DEEPLINK),
    )

    /**
     * Key names shared by both constructors. The message key is "msg", not "message", so senders
     * and Intent builders should use these constants.
     */
    companion object {
        const val TITLE = "title"
        const val MESSAGE = "msg"
        const val SOUND = "sound"
        @Deprecated(message = "服務之後會棄用，建議使用deeplink組合")
        const val TARGET_TYPE = "targetType"
        @Deprecated(message = "服務之後會棄用，建議使用deeplink組合")
        const val PARAMETER = "parameter"
        @Deprecated(message = "服務之後會棄用，建議使用deeplink組合")
        const val COMMON_TARGET_TYPE = "commonTargetType"
        @Deprecated(message = "服務之後會棄用，建議使用deeplink組合")
        const val COMMON_PARAMETER = "commonParameter"
        const val SN = "sn"
        const val ANALYTICS_ID = "analyticsId"
        const val DEEPLINK = "deeplink"
    }
}
