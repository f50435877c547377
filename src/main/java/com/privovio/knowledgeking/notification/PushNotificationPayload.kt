package com.privovio.knowledgeking.notification

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 推播後所顯示出來Payload
 */
@Parcelize
data class PushNotificationPayload(
    val sn: Long?,
    val title: String,
    val message: String,
    val commonTargetType: Int?,
    val commonParameter: String?,
    val targetType: Int?,
    val parameter: String?,
    @Deprecated("將在 2023/1/1 移除")
    val analyticsId: Long? = null,
    val deeplink: String?,

    /**
     * 推播帶進來所有Data內容
     */
    val customData: Bundle?
): Parcelable
