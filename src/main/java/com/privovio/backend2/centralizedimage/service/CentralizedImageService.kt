/*
 * Declares the Retrofit call that posts one multipart image to a path built from genre and
 * subgenre, sending the given Authorization header and returning the raw response.
 */
package com.privovio.backend2.centralizedimage.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.centralizedimage.service.api.upload.UploadResponseBody
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

internal interface CentralizedImageService {
    @Multipart
    @POST("centralizedImage/v1/upload/{genre}/{subgenre}")
    @RecordApi
    suspend fun upload(
        @Header("Authorization") authorization: String,
        @Path("genre") genre: String,
        @Path("subgenre") subGenre: String,
        @Part file: MultipartBody.Part
    ): Response<UploadResponseBody>
}
