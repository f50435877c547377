package com.privovio.backend2.common.service.api.getmemberprofile

import com.google.gson.annotations.SerializedName

/**
 * 會員資料; every field is nullable because any of them may be missing.
 */
data class MemberProfile(
    @SerializedName("ResponseCode")
    val responseCode: Int?,
    @SerializedName("ChannelId")
    val channelId: Long?,
    @SerializedName("NickName")
    val nickName: String?,
    @SerializedName("Email")
    val email: String?,
    @SerializedName("ImagePath")
    val imagePath: String?,
    @SerializedName("HasBindedFb")
    val hasBindedFb: Boolean?,
    @SerializedName("IsUseFbImage")
    private val useFbImage: Boolean?,
    @SerializedName("FBImage")
    private val fbImage: String?,
    @SerializedName("ChannelImage")
    val channelImage: String?
) {
    /** Whether the member shows the Facebook picture instead of [imagePath]. */
    fun isUseFbImage(): Boolean? = useFbImage

    /**
     * Null when FBImage is missing. isUseFbImage tells whether this picture is the one shown
     * instead of imagePath.
     */
    fun getFBImage(): String? = fbImage
}
