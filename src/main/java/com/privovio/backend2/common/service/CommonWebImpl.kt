/*
 * Wraps CommonService in CommonWeb's Result-returning methods. Each method switches to the io
 * dispatcher and builds the request from its arguments and setting. Runtime exceptions from the
 * call or the body check become a failed Result. The access token and appId are read from setting
 * at call time. Register and forgot-password by email send appId but no token.
 */
package com.privovio.backend2.common.service

import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.handleNoContent
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.common.service.api.changenickname.ChangeNickname
import com.privovio.backend2.common.service.api.changeuserimage.ChangeUserImage
import com.privovio.backend2.common.service.api.forgotpasswordforemail.ForgotPasswordForEmail
import com.privovio.backend2.common.service.api.getmemberprofile.MemberProfile
import com.privovio.backend2.common.service.api.registerbyemail.RegisterByEmail
import com.google.gson.Gson
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * 會員共用 api
 */
internal class CommonWebImpl(
    private val gson: Gson,
    private val service: CommonService,
    private val setting: Setting,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : CommonWeb {

    /**
     * Reads the current access token from setting for the Authorization header, then unwraps the
     * profile body through checkResponseBody.
     */
    override suspend fun getMemberProfile(): Result<MemberProfile> = withContext(dispatcher.io()) {
        runCatching {
            service.getMemberProfile(setting.accessToken.createAuthorizationBearer()).checkResponseBody(gson)
        }
    }

    override suspend fun addDeviceIdentification(aaid: String): Result<Unit> = withContext(dispatcher.io()) {
        runCatching {
            // Sends the stored appId and the given aaid. The reply is typed Unit, so it goes
            // through handleNoContent instead of checkResponseBody.
            service.addDeviceIdentification(setting.accessToken.createAuthorizationBearer(), setting.appId, aaid)
                .handleNoContent(gson)
        }
    }

    override suspend fun registerByEmail(account: String, password: String): Result<RegisterByEmail> =
        withContext(dispatcher.io()) {
            runCatching {
                // No Authorization header here, only appId with the account and password.
                service.registerByEmail(setting.appId, account, password).checkResponseBody(gson)
            }
        }

    override suspend fun forgotPasswordForEmail(mail: String): Result<ForgotPasswordForEmail> =
        withContext(dispatcher.io()) {
            runCatching {
                // Like registration, this sends appId and the mail address with no token.
                service.forgotPasswordForEmail(setting.appId, mail).checkResponseBody(gson)
            }
        }

    override suspend fun changeNickname(nickname: String): Result<ChangeNickname> = withContext(dispatcher.io()) {
        runCatching {
            // The nickname goes out as a form field on the PUT with the current token.
            service.changeNickname(setting.accessToken.createAuthorizationBearer(), nickname).checkResponseBody(gson)
        }
    }

    override suspend fun changeUserImage(isUseFbImage: Boolean, image: File): Result<ChangeUserImage> =
        withContext(dispatcher.io()) {
            runCatching {
                val part = MultipartBody.Part.createFormData(
                    "Image",
                    image.name,
                    image.asRequestBody("image/*".toMediaType())
                )
                // isUseFbImage is sent as the text "true" or "false" in a text/plain part.
                service.changeUserImage(
                    authorization = setting.accessToken.createAuthorizationBearer(),
                    isUseFbImage = isUseFbImage.toString().toRequestBody("text/plain".toMediaType()),
                    image = part
                ).checkResponseBody(gson)
            }
        }
}
