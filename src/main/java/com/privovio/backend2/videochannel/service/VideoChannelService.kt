/*
 * Declares a Retrofit GET endpoint for a channel's video list that returns the raw, unparsed
 * response body.
 */
package com.privovio.backend2.videochannel.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit leaves a null amount or time out of the query string, so both filters are optional.
 */
internal interface VideoChannelService {

    /**
     * 查詢該頻道最新影片列表
     *
     * @param id Youtube頻道ID
     * @param amount 取回的影片數
     * @param time 影片發布時間
     */
    @RecordApi
    @GET("api/v1/VideoChannel/{id}/videos")
    suspend fun getYoutubeVideos(
        @Path("id") id: String,
        @Query("amount") amount: Int?,
        @Query("time") time: Long?
    ): Response<ResponseBody>
}
