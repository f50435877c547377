/*
 * Retrofit endpoints for member account actions under common/v1. Profile, device, nickname and
 * image calls carry an Authorization header. Email register and forgot-password identify the app
 * only by AppId. The file mixes GET, form-encoded POST and PUT, and a multipart POST for the
 * picture.
 */
package com.privovio.backend2.common.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.common.service.api.changenickname.ChangeNickname
import com.privovio.backend2.common.service.api.changeuserimage.ChangeUserImage
import com.privovio.backend2.common.service.api.forgotpasswordforemail.ForgotPasswordForEmail
import com.privovio.backend2.common.service.api.getmemberprofile.MemberProfile
import com.privovio.backend2.common.service.api.registerbyemail.RegisterByEmail
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part

/**
 * Every method returns a Response, so an HTTP error status is returned as a value rather than
 * thrown by the call.
 */
internal interface CommonService {

    /**
     * A GET with only the Authorization header; the member is known from the token alone.
     */
    @RecordApi
    @GET("common/v1/member/profile")
    suspend fun getMemberProfile(
        @Header("Authorization") authorization: String
    ): Response<MemberProfile>

    /**
     * Response<Unit> means the reply body is not parsed.
     */
    @RecordApi
    @FormUrlEncoded
    @POST("common/v1/device")
    suspend fun addDeviceIdentification(
        @Header("Authorization") authorization: String,
        @Field("AppId") appId: Int,
        @Field("Aaid") aaid: String
    ): Response<Unit>

    /**
     * Sends no token, because the member does not exist yet.
     */
    @RecordApi
    @FormUrlEncoded
    @POST("common/v1/register/email")
    suspend fun registerByEmail(
        @Field("AppId") appId: Int,
        @Field("Account") account: String,
        @Field("Password") password: String
    ): Response<RegisterByEmail>

    /**
     * Also sends no token; the member is found by Mail.
     */
    @RecordApi
    @FormUrlEncoded
    @POST("common/v1/forgotpassword/email")
    suspend fun forgotPasswordForEmail(
        @Field("AppId") appId: Int,
        @Field("Mail") mail: String
    ): Response<ForgotPasswordForEmail>

    /**
     * A PUT that sends the new name as a form-encoded field.
     */
    @RecordApi
    @FormUrlEncoded
    @PUT("common/v1/member/nickname")
    suspend fun changeNickname(
        @Header("Authorization") authorization: String,
        @Field("NickName") nickname: String
    ): Response<ChangeNickname>

    @RecordApi
    @Multipart
    @POST("common/v1/member/image")
    suspend fun changeUserImage(
        @Header("Authorization") authorization: String,
        @Part("IsUseFbImage") isUseFbImage: RequestBody,
        @Part image: MultipartBody.Part
    ): Response<ChangeUserImage>
}
