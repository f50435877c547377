/*
 * Gson model of an app status entry, whose message, statusName and title are each null when
 * absent.
 */
package com.privovio.knowledgeking.remoteConfig

import com.google.gson.annotations.SerializedName

data class AppStatusItem(
    @SerializedName("message") val message:String?,
    @SerializedName("statusName") val statusName:String?,
    @SerializedName("title") val title:String?
)
