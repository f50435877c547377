/*
 * Fetches a channel's video list through the injected Retrofit service on the IO dispatcher,
 * passes the response through checkIsSuccessful and requireBody, and parses the body text with
 * Gson. A JSON array becomes the result list, and any other JSON is read as an error object and
 * thrown as ServerException. runCatching turns exceptions from the call, the checks or the parsing
 * into a failed Result.
 */
package com.privovio.backend2.videochannel.service

import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.requireBody
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.videochannel.service.api.YoutubeVideo
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.withContext

internal class VideoChannelWebImpl(
    private val service: VideoChannelService,
    private val gson: Gson,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : VideoChannelWeb {

    override suspend fun getYoutubeVideos(
        youtubeChannelId: String,
        amount: Int?,
        time: Long?
    ): Result<List<YoutubeVideo>> {
        return withContext(dispatcher.io()) {
            runCatching {
                solvedJsonArrayResponseQuestion<List<YoutubeVideo>>(
                    body = service.getYoutubeVideos(
                        id = youtubeChannelId,
                        amount = amount,
                        time = time
                    ).checkIsSuccessful()
                        .requireBody()
                        .string()
                )
            }
        }
    }

    private inline fun <reified T> solvedJsonArrayResponseQuestion(body: String): T {
        val json = JsonParser.parseString(body)

        return if (json.isJsonArray) {
            // Because T is reified, the TypeToken keeps the full generic type, such as
            // List<YoutubeVideo>, so Gson builds YoutubeVideo elements rather than generic maps.
            gson.fromJson(json, object : TypeToken<T>() {}.type)
        } else {
            val error = gson.fromJson<CMoneyError?>(
                json,
                object : TypeToken<CMoneyError?>() {}.type
            )
            // If the error object or its detail is missing, the code falls back to -1 and the
            // message to an empty string.
            throw ServerException(
                code = error?.detail?.code ?: -1,
                message = error?.detail?.message ?: ""
            )
        }
    }
}
