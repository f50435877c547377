/*
 * Implements ProfileWeb by turning account, verification, sign-up, password and GraphQL-style
 * member calls into requests on ProfileService and wrapping each outcome in a Result. Most methods
 * follow the same path. They switch to the io dispatcher and build a typed request body from their
 * arguments. When the endpoint takes one, they add a bearer header built from setting.accessToken.
 * The response then goes through checkResponseBody when data is expected, or handleNoContent when
 * it is not, and any Throwable along the way is returned as Result.failure. The shared gson
 * instance serves those response helpers and also parses GraphQL-style payloads into
 * caller-supplied types.
 */
package com.privovio.backend2.profile.service

import androidx.annotation.VisibleForTesting
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.handleNoContent
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.profile.service.api.changepassword.ChangePasswordRequestBody
import com.privovio.backend2.profile.service.api.checkemailcode.CheckEmailCodeRequestBody
import com.privovio.backend2.profile.service.api.checkphonecode.CheckSmsCodeRequestBody
import com.privovio.backend2.profile.service.api.checkregistrationcodebyemail.GetRegistrationCodeByEmailRequestBody
import com.privovio.backend2.profile.service.api.checkregistrationcodebyemail.GetRegistrationCodeByEmailResponseBody
import com.privovio.backend2.profile.service.api.checkregistrationcodebyphone.GetRegistrationCodeByPhoneRequestBody
import com.privovio.backend2.profile.service.api.checkregistrationcodebyphone.GetRegistrationCodeByPhoneResponseBody
import com.privovio.backend2.profile.service.api.convertguestbyemail.ConvertGuestByEmailRequestBody
import com.privovio.backend2.profile.service.api.convertguestbyphone.ConvertGuestBySmsRequestBody
import com.privovio.backend2.profile.service.api.getaccount.GetAccountResponseBody
import com.privovio.backend2.profile.service.api.getmyusergraphqlinfo.GetMyUserGraphQLInfoRequestBody
import com.privovio.backend2.profile.service.api.getusergraphqlinfo.GetUserGraphQLInfoRequestBody
import com.privovio.backend2.profile.service.api.getusergraphqlinfo.UserGraphQLInfo
import com.privovio.backend2.profile.service.api.linkcontactemail.LinkContactEmailRequestBody
import com.privovio.backend2.profile.service.api.linkemail.LinkEmailRequestBody
import com.privovio.backend2.profile.service.api.linkfacebook.LinkFacebookRequestBody
import com.privovio.backend2.profile.service.api.linkphone.LinkPhoneRequestBody
import com.privovio.backend2.profile.service.api.mutationmyusergraphqlinfo.MutationData
import com.privovio.backend2.profile.service.api.queryotherprofile.OtherMemberProfile
import com.privovio.backend2.profile.service.api.queryotherprofile.OtherMemberProfileQueryBuilder
import com.privovio.backend2.profile.service.api.queryprofile.MemberProfile
import com.privovio.backend2.profile.service.api.queryprofile.MemberProfileQueryBuilder
import com.privovio.backend2.profile.service.api.resetpassword.ResetPasswordBySmsRequestBody
import com.privovio.backend2.profile.service.api.resetpasswordemail.ResetPasswordByEmailRequestBody
import com.privovio.backend2.profile.service.api.sendforgotpasswordemail.SendForgotPasswordEmailRequestBody
import com.privovio.backend2.profile.service.api.sendverificationemail.SendVerificationEmailRequestBody
import com.privovio.backend2.profile.service.api.sendverificationsms.SendVerificationSmsRequestBody
import com.privovio.backend2.profile.service.api.signupbyemail.SignUpByEmailRequestBody
import com.privovio.backend2.profile.service.api.signupcompletebyemail.SignUpCompleteByEmailRequestBody
import com.privovio.backend2.profile.service.api.signupcompletebyemail.SignUpCompleteByEmailResponseBody
import com.privovio.backend2.profile.service.api.signupcompletebyphone.SignUpCompleteByPhoneResponseBody
import com.privovio.backend2.profile.service.api.signupcompletebyphone.SignupCompleteByPhoneRequestBody
import com.privovio.backend2.profile.service.api.singupbyphone.SignUpByPhoneRequestBody
import com.privovio.backend2.profile.service.api.variable.GraphQLFieldDefinition
import com.google.gson.Gson

import java.lang.reflect.Type

import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

/**
 * The collaborators are injected through the constructor. gson, service and setting are exposed
 * through internal getters marked VisibleForTesting. The dispatcher defaults to
 * DefaultDispatcherProvider and can be replaced, so the io work can run on another dispatcher.
 */
internal class ProfileWebImpl(
    @get:VisibleForTesting internal val gson: Gson,
    @get:VisibleForTesting internal val service: ProfileService,
    @get:VisibleForTesting internal val setting: Setting,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider(),
) : ProfileWeb {
    /**
     * The token is read from setting on every call rather than captured at construction, so a
     * token stored between calls is used by the next request. The value returned by
     * checkResponseBody is the GetAccountResponseBody that becomes the success value.
     */
    override suspend fun getAccount(): Result<GetAccountResponseBody> = withContext(dispatcher.io()) {
        try {
            val response = service.getAccount(authorization = setting.accessToken.createAuthorizationBearer())
            val body = response.checkResponseBody(gson = gson)
            Result.success(body)
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    /**
     * Sends the verification request for the given address with the current bearer header. Success
     * only means that the service call and handleNoContent both returned without throwing.
     */
    override suspend fun sendVerificationEmail(
        email: String,
    ): Result<Unit> = withContext(dispatcher.io()) {
        try {
            val requestBody = SendVerificationEmailRequestBody(
                email = email
            )
            val response = service.sendVerificationEmail(
                authorization = setting.accessToken.createAuthorizationBearer(),
                requestBody = requestBody
            )
            // The return value of handleNoContent is not used; the method reports success only if
            // this call returns normally.
            response.handleNoContent(gson = gson)
            Result.success(Unit)
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    /**
     * Unlike the password-reset calls further down, this request still carries the bearer header
     * built from setting.accessToken.
     */
    override suspend fun sendForgotPasswordEmail(
        email: String,
    ): Result<Unit> = withContext(dispatcher.io()) {
        try {
            val requestBody = SendForgotPasswordEmailRequestBody(
                email = email
            )
            val response = service.sendForgotPasswordEmail(
                authorization = setting.accessToken.createAuthorizationBearer(),
                requestBody = requestBody
            )
            response.handleNoContent(gson = gson)
            Result.success(Unit)
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    /**
     * Works like sendVerificationEmail, but the phone string goes into
     * SendVerificationSmsRequestBody under the field name phone.
     */
    override suspend fun sendVerificationSms(
        phone: String,
    ): Result<Unit> = withContext(dispatcher.io()) {
        try {
            val requestBody = SendVerificationSmsRequestBody(
                phone = phone
            )
            val response = service.sendVerificationSms(
                authorization = setting.accessToken.createAuthorizationBearer(),
                requestBody = requestBody
            )
            response.handleNoContent(gson = gson)
            Result.success(Unit)
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    /**
     * Sends the address and the code together in one authorized request; no format or length check
     * happens on either value before the call.
     */
    override suspend fun checkCodeEmail(
        email: String,
        code: String,
    ): Result<Unit> = withContext(dispatcher.io()) {
        try {
            val requestBody = CheckEmailCodeRequestBody(
                email = email,
                code = code
            )
            val response = service.checkCodeEmail(
                authorization = setting.accessToken.createAuthorizationBearer(),
                requestBody = requestBody
            )
            response.handleNoContent(gson = gson)
            Result.success(Unit)
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    override suspend fun checkCodeSms(
        phone: String,
        code: String,
    ): Result<Unit> = withContext(dispatcher.io()) {
        try {
            // The phone argument is stored in a field named cellphone here, while
            // SendVerificationSmsRequestBody and LinkPhoneRequestBody use phone, so the field name
            // depends on the body type.
            val requestBody = CheckSmsCodeRequestBody(
                cellphone = phone,
                code = code
            )
            val response = service.checkCodeSms(
                authorization = setting.accessToken.createAuthorizationBearer(),
                requestBody = requestBody
            )
            response.handleNoContent(gson = gson)
            Result.success(Unit)
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    /**
     * linkEmail and linkContactEmail send the same code and email with the same authorization, but
     * through different body types and different service methods.
     */
    override suspend fun linkEmail(
        code: String,
        email: String,
    ): Result<Unit> = withContext(dispatcher.io()) {
        try {
            val requestBody = LinkEmailRequestBody(
                code = code,
                email = email
            )
            val response = service.linkEmail(
                authorization = setting.accessToken.createAuthorizationBearer(),
                requestBody = requestBody
            )
            response.handleNoContent(gson = gson)
            Result.success(Unit)
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    override suspend fun linkPhone(
        code: String,
        phone: String,
    ): Result<Unit> = withContext(dispatcher.io()) {
        try {
            val requestBody = LinkPhoneRequestBody(
                code = code,
                phone = phone
            )
            val response = service.linkPhone(
                authorization = setting.accessToken.createAuthorizationBearer(),
                requestBody = requestBody
            )
            response.handleNoContent(gson = gson)
            Result.success(Unit)
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    /**
     * The Facebook token passed in goes into the request body, while the user's own access token
     * goes into the authorization header; the two values are separate.
     */
    override suspend fun linkFacebook(
        token: String,
    ): Result<Unit> = withContext(dispatcher.io()) {
        try {
            val requestBody = LinkFacebookRequestBody(
                token = token
            )
            val response = service.linkFacebook(
                authorization = setting.accessToken.createAuthorizationBearer(),
                requestBody = requestBody
            )
            response.handleNoContent(gson = gson)
            Result.success(Unit)
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    override suspend fun linkContactEmail(
        code: String,
        email: String,
    ): Result<Unit> = withContext(dispatcher.io()) {
        try {
            val requestBody = LinkContactEmailRequestBody(
                code = code,
                email = email
            )
            val response = service.linkContactEmail(
                authorization = setting.accessToken.createAuthorizationBearer(),
                requestBody = requestBody
            )
            response.handleNoContent(gson = gson)
            Result.success(Unit)
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    /**
     * The address, the code and the new password travel together in one authorized call, so the
     * password is set in the same request that carries the code.
     */
    override suspend fun convertGuestByEmail(
        email: String,
        code: String,
        newPassword: String,
    ): Result<Unit> = withContext(dispatcher.io()) {
        try {
            // The email argument is stored in the body's account field, not in a field named
            // email.
            val requestBody = ConvertGuestByEmailRequestBody(
                account = email,
                code = code,
                newPassword = newPassword
            )
            val response = service.convertGuestByEmail(
                authorization = setting.accessToken.createAuthorizationBearer(),
                requestBody = requestBody
            )
            response.handleNoContent(gson = gson)
            Result.success(Unit)
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    override suspend fun convertGuestBySms(
        phone: String,
        code: String,
        newPassword: String,
    ): Result<Unit> = withContext(dispatcher.io()) {
        try {
            val requestBody = ConvertGuestBySmsRequestBody(
                phone = phone,
                code = code,
                newPassword = newPassword
            )
            val response = service.convertGuestBySms(
                authorization = setting.accessToken.createAuthorizationBearer(),
                requestBody = requestBody
            )
            response.handleNoContent(gson = gson)
            Result.success(Unit)
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    /**
     * Both passwords are sent in one request with the current access token; nothing here compares
     * them or checks the new one locally.
     */
    override suspend fun changePassword(
        oldPassword: String,
        newPassword: String,
    ): Result<Unit> = withContext(dispatcher.io()) {
        try {
            val requestBody = ChangePasswordRequestBody(
                oldPassword = oldPassword,
                newPassword = newPassword
            )
            val response = service.changePassword(
                authorization = setting.accessToken.createAuthorizationBearer(),
                requestBody = requestBody
            )
            response.handleNoContent(gson = gson)
            Result.success(Unit)
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    override suspend fun resetPasswordByEmail(
        code: String,
        email: String,
        newPassword: String,
    ): Result<Unit> = withContext(dispatcher.io()) {
        try {
            val requestBody = ResetPasswordByEmailRequestBody(
                code = code,
                email = email,
                newPassword = newPassword
            )
            // No authorization argument is passed to this service call, so setting.accessToken is
            // not read. The request carries only the code, the email and the new password in its
            // body.
            val response = service.resetPasswordByEmail(
                requestBody = requestBody
            )
            response.handleNoContent(gson = gson)
            Result.success(Unit)
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    override suspend fun resetPasswordBySms(
        code: String,
        phone: String,
        newPassword: String,
    ): Result<Unit> = withContext(dispatcher.io()) {
        try {
            val requestBody = ResetPasswordBySmsRequestBody(
                code = code,
                phone = phone,
                newPassword = newPassword
            )
            // As with the email reset, no bearer header is built for this call.
            val response = service.resetPasswordBySms(
                requestBody = requestBody
            )
            response.handleNoContent(gson = gson)
            Result.success(Unit)
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    /**
     * signUpByEmail and signUpByPhone build no bearer header and return Unit. The completion and
     * registration-code calls that follow also send no header, but they return parsed response
     * bodies.
     */
    override suspend fun signUpByEmail(
        email: String,
    ): Result<Unit> = withContext(dispatcher.io()) {
        try {
            val requestBody = SignUpByEmailRequestBody(
                email = email
            )
            val response = service.signUpByEmail(
                requestBody = requestBody
            )
            response.handleNoContent(gson = gson)
            Result.success(Unit)
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    override suspend fun signUpByPhone(
        phone: String,
    ): Result<Unit> = withContext(dispatcher.io()) {
        try {
            val requestBody = SignUpByPhoneRequestBody(
                phone = phone
            )
            val response = service.signUpByPhone(
                requestBody = requestBody
            )
            response.handleNoContent(gson = gson)
            Result.success(Unit)
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    /**
     * Sends the email, the code and the chosen password in one unauthenticated request and returns
     * the parsed completion body.
     */
    override suspend fun signUpCompleteByEmail(
        email: String,
        code: String,
        password: String,
    ): Result<SignUpCompleteByEmailResponseBody> = withContext(dispatcher.io()) {
        try {
            val requestBody = SignUpCompleteByEmailRequestBody(
                email = email,
                code = code,
                password = password
            )
            val response = service.signUpCompleteByEmail(
                requestBody = requestBody
            )
            // The SignUpCompleteByEmailResponseBody returned by checkResponseBody is passed
            // straight through as the success value.
            val result = response.checkResponseBody(gson = gson)
            Result.success(result)
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    override suspend fun signUpCompleteByPhone(
        phone: String,
        code: String,
        password: String,
    ): Result<SignUpCompleteByPhoneResponseBody> = withContext(dispatcher.io()) {
        try {
            val requestBody = SignupCompleteByPhoneRequestBody(
                phone = phone,
                code = code,
                password = password
            )
            val response = service.signUpCompleteByPhone(
                requestBody = requestBody
            )
            val result = response.checkResponseBody(gson = gson)
            Result.success(result)
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    /**
     * The email and code go into the body without a bearer header. The parsed
     * GetRegistrationCodeByEmailResponseBody is returned as data rather than Unit.
     */
    override suspend fun getRegistrationCodeByEmail(
        code: String,
        email: String,
    ): Result<GetRegistrationCodeByEmailResponseBody> = withContext(dispatcher.io()) {
        try {
            val requestBody = GetRegistrationCodeByEmailRequestBody(
                code = code,
                email = email
            )
            val response = service.getRegistrationCodeByEmail(
                requestBody = requestBody
            )
            val result = response.checkResponseBody(gson = gson)
            Result.success(result)
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    override suspend fun getRegistrationCodeByPhone(
        code: String,
        phone: String,
    ): Result<GetRegistrationCodeByPhoneResponseBody> = withContext(dispatcher.io()) {
        try {
            val requestBody = GetRegistrationCodeByPhoneRequestBody(
                code = code,
                cellphone = phone
            )
            val response = service.getRegistrationCodeByPhone(
                requestBody = requestBody
            )
            val result = response.checkResponseBody(gson = gson)
            Result.success(result)
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    /**
     * T is erased at runtime, so the type argument alone decides what gson builds. The result is
     * cast to T without a check, and a mismatch fails only where the caller uses the value.
     */
    override suspend fun <T> getMyUserGraphQlInfo(
        fields: Set<GraphQLFieldDefinition>,
        type: Type,
    ): Result<T> = withContext(dispatcher.io()) {
        try {
            // Each field contributes its responseBodyField, joined with single spaces inside
            // braces. For example, two fields whose responseBodyField values are id and nickname
            // give "{ id nickname }", while an empty set gives "{  }". The order follows the
            // iteration order of the set.
            val responseBodyField = "{ ${fields.joinToString(separator = " ", transform = GraphQLFieldDefinition::responseBodyField)} }"
            val response = service.getMyUserGraphQlInfo(
                authorization = setting.accessToken.createAuthorizationBearer(),
                requestBody = GetMyUserGraphQLInfoRequestBody(fields = responseBodyField)
            )
            val body = response.checkResponseBody(gson = gson)
            // body.string() reads the whole response as text, and an OkHttp response body can be
            // consumed only once, so it is read a single time and handed straight to gson.
            Result.success(gson.fromJson(body.string(), type))
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    /**
     * Switches to the io dispatcher and returns whatever getSelfMemberProfileResult produces for
     * this block. The block configures a MemberProfileQueryBuilder and must return a builder.
     */
    override suspend fun getSelfMemberProfile(
        block: MemberProfileQueryBuilder.() -> MemberProfileQueryBuilder,
    ): Result<MemberProfile> = withContext(dispatcher.io()) {
        getSelfMemberProfileResult(block = block)
    }

    override suspend fun <T> mutationMyUserGraphQlInfo(
        variable: MutationData,
        type: Type,
    ): Result<T> = withContext(dispatcher.io()) {
        try {
            val fields = variable.getFieldsString()
            val variables = variable.toJsonString()
            // The body is written as raw JSON text rather than serialized by gson. fields is
            // spliced into a quoted string inside braces, while variables is inserted unquoted as
            // a JSON value. For example, if getFieldsString returned id nickname and toJsonString
            // returned {"nickname":"A"}, the text would carry "fields": "{ id nickname }" and
            // "variables": {"nickname":"A"}. The operation name is always updateMember.
            val requestBodyString = """
                {
                  "operationName": "updateMember",
                  "fields": "{ $fields }",
                  "variables": $variables
                }
            """.trimIndent()

            // Wrapping the text as an OkHttp RequestBody sends it unchanged with the
            // application/json media type.
            val requestBody = requestBodyString.toRequestBody("application/json".toMediaType())
            val response = service.mutationMyUserGraphQlInfo(
                authorization = setting.accessToken.createAuthorizationBearer(),
                requestBody = requestBody
            )
            val body = response.checkResponseBody(gson = gson)
            // The response is parsed the same way as in getMyUserGraphQlInfo: the body is read
            // once, and gson builds whatever the type argument describes.
            Result.success(gson.fromJson(body.string(), type))
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    /**
     * 更改會員資料
     *
     * @param mutationData 更改 member 資料內容
     */
    override suspend fun mutateMemberProfile(
        mutationData: MutationData,
    ) = withContext(dispatcher.io()) {
        // Builds the same updateMember text as mutationMyUserGraphQlInfo and posts it to the same
        // service method. The return type is inferred as Result<Unit> because the parsed body is
        // not returned.
        try {
            val fields = mutationData.getFieldsString()
            val variables = mutationData.toJsonString()
            val requestBodyString = """
                {
                  "operationName": "updateMember",
                  "fields": "{ $fields }",
                  "variables": $variables
                }
            """.trimIndent()

            val requestBody = requestBodyString.toRequestBody("application/json".toMediaType())
            val response = service.mutationMyUserGraphQlInfo(
                authorization = setting.accessToken.createAuthorizationBearer(),
                requestBody = requestBody
            )
            // The response still passes through checkResponseBody, so anything it throws becomes
            // Result.failure. The body it returns is dropped.
            response.checkResponseBody(gson = gson)
            Result.success(Unit)
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    /**
     * T here is the element type, and the type argument must describe the whole List of T. An
     * example is a Gson TypeToken type for a list of the element class. If only the element type
     * is given, gson builds a different shape, and the unchecked cast fails later.
     */
    override suspend fun <T> getUserGraphQLInfo(
        memberIds: List<Long>,
        fields: Set<UserGraphQLInfo>,
        type: Type,
    ): Result<List<T>> = withContext(dispatcher.io()) {
        try {
            // memberIds is passed through unchanged, and an empty list is sent as is. The fields
            // string follows the same brace-and-space pattern as getMyUserGraphQlInfo, built from
            // each UserGraphQLInfo responseBodyField.
            val requestBody = GetUserGraphQLInfoRequestBody(
                memberIds = memberIds,
                fields = "{ ${fields.joinToString(separator = " ", transform = UserGraphQLInfo::responseBodyField)} }"
            )
            val response = service.getUserGraphQLInfo(
                authorization = setting.accessToken.createAuthorizationBearer(),
                requestBody = requestBody
            )
            // The value returned by checkResponseBody is parsed by the private extension below
            // instead of inline.
            val body = response.checkResponseBody(gson = gson)
            Result.success(
                body.parseResponseBodyToObject<T>(
                    type = type
                )
            )
        } catch (throwable: Throwable) {
            Result.failure(throwable)
        }
    }

    /**
     * Reads the body as text and has gson build a value of the given type, which is returned as
     * List<T> without any runtime check of its elements. The receiver is nullable; with a null
     * receiver, a null string is handed to gson.fromJson, which Gson answers with null.
     */
    private fun <T> ResponseBody?.parseResponseBodyToObject(
        type: Type,
    ): List<T> {
        return gson.fromJson<List<T>>(this?.string(), type)
    }

    /**
     * Runs getOtherMemberProfilesResult on the io dispatcher with the requested member ids and the
     * builder block, and returns its Result unchanged.
     */
    override suspend fun getOtherMemberProfiles(
        memberIds: List<Long>,
        block: OtherMemberProfileQueryBuilder.() -> OtherMemberProfileQueryBuilder,
    ): Result<List<OtherMemberProfile>> = withContext(dispatcher.io()) {
        getOtherMemberProfilesResult(block = block, memberIds = memberIds)
    }
}
