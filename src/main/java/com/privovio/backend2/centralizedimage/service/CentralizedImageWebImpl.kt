/*
 * Uploads an image on the IO dispatcher by checking its size, wrapping it as a multipart part,
 * adding a bearer token built from the stored access token, and calling the Retrofit service.
 * Anything thrown along the way, including the size check, comes back as a failed Result.
 */
package com.privovio.backend2.centralizedimage.service

import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.centralizedimage.service.api.upload.GenreAndSubGenre
import com.privovio.backend2.centralizedimage.service.api.upload.UploadResponseBody
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

internal class CentralizedImageWebImpl(
    private val service: CentralizedImageService,
    private val setting: Setting,
    private val jsonParser: Gson,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : CentralizedImageWeb {

    override suspend fun upload(genreAndSubGenre: GenreAndSubGenre, file: File): Result<UploadResponseBody> {
        return withContext(dispatcher.io()) {
            runCatching {
                // Integer division truncates, so files up to 1,049,599 bytes pass (1,049,599 /
                // 1024 = 1024) while 1,049,600 bytes fails. The resulting IllegalArgumentException
                // is caught by runCatching.
                require(file.length() / 1024 <= 1024) { "\u5716\u7247\u5927\u5c0f\u9650\u52361MB" }

                val requestFile = file.asRequestBody("image/*".toMediaType())
                val part = MultipartBody.Part.createFormData("image", file.name, requestFile)

                val token = setting.accessToken.createAuthorizationBearer()
                // The response is handed to checkResponseBody with the Gson parser, and anything
                // it throws is captured by the surrounding runCatching.
                service.upload(
                    authorization = token,
                    genre = genreAndSubGenre.genre,
                    subGenre = genreAndSubGenre.subgenre,
                    file = part
                ).checkResponseBody(jsonParser)
            }
        }
    }
}
