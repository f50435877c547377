/*
 * Gson model of a push notification's data: type is a required Int and every other field is
 * nullable, and alertMessage is read from the JSON key alertMessenge.
 */
package com.privovio.knowledgeking.notification.data

import com.google.gson.annotations.SerializedName

data class FcmType(
    @SerializedName("type") val type:Int,
    @SerializedName("url") val url:String?,
    @SerializedName("alertTitle") val alertTitle:String?,
    @SerializedName("alertMessenge") val alertMessage :String?,
    @SerializedName("id") val id:String?,
    @SerializedName("title") val webTitle:String?,
    @SerializedName("questionGroupId") val questionGroupId:String?,
    @SerializedName("from") val from:String?
)
