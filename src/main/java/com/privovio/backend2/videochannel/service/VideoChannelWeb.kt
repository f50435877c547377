package com.privovio.backend2.videochannel.service

import com.privovio.backend2.videochannel.service.api.YoutubeVideo

/**
 * Failures are returned inside Result rather than thrown, so callers must check the Result instead
 * of catching exceptions.
 */
interface VideoChannelWeb {

    /**
     * 查詢該頻道最新影片列表
     *
     * @param youtubeChannelId Youtube頻道ID
     * @param amount 取回的影片數
     * @param time 影片發布時間
     * @return Result.success(List<YoutubeVideo>) the latest videos;
     * Result.failure() exception
     */
    suspend fun getYoutubeVideos(
        youtubeChannelId: String,
        amount: Int?,
        time: Long?
    ): Result<List<YoutubeVideo>>
}
