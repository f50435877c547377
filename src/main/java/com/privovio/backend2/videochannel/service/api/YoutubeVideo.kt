package com.privovio.backend2.videochannel.service.api

import com.google.gson.annotations.SerializedName

/**
 * 一部影片
 *
 * @property publishTime 影片發布時間 (epoch millis)
 */
data class YoutubeVideo(
    @SerializedName("videoId")
    val videoId: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("publishTime")
    val publishTime: Long?
)
