/*
 * Retrofit endpoints of the member profile API: reading the account, sending and checking email
 * and SMS codes, linking logins, changing and resetting passwords, two-step sign-up, and GraphQL
 * profile reads and writes. Each call carries RecordApi and returns a raw Response, so status and
 * error handling belong to the caller. Calls for a signed-in member take the Authorization header
 * value as a String argument. The GraphQL calls answer a raw ResponseBody for the caller to parse,
 * and the mutation takes a prebuilt okhttp RequestBody instead of a request class.
 */
package com.privovio.backend2.profile.service

import com.privovio.backend2.base.model.calladapter.RecordApi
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
import com.privovio.backend2.profile.service.api.linkcontactemail.LinkContactEmailRequestBody
import com.privovio.backend2.profile.service.api.linkemail.LinkEmailRequestBody
import com.privovio.backend2.profile.service.api.linkfacebook.LinkFacebookRequestBody
import com.privovio.backend2.profile.service.api.linkphone.LinkPhoneRequestBody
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
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * Member profile API. Sign-up and password reset run without authorization, since nobody is
 * signed in then; calls with no payload answer no content.
 */
internal interface ProfileService {

    /**
     * The only GET here; the account reply is typed, unlike the GraphQL calls.
     */
    @RecordApi
    @GET("profile/v1/account")
    suspend fun getAccount(
        @Header("Authorization") authorization: String
    ): Response<GetAccountResponseBody>

    /**
     * Sends a code to the address in the body, which checkCodeEmail can then check.
     */
    @RecordApi
    @POST("profile/v1/verification/email")
    suspend fun sendVerificationEmail(
        @Header("Authorization") authorization: String,
        @Body requestBody: SendVerificationEmailRequestBody
    ): Response<Unit>

    /**
     * Takes an Authorization header, unlike resetPasswordByEmail and resetPasswordBySms.
     */
    @RecordApi
    @POST("profile/v1/verification/forgotpassword/email")
    suspend fun sendForgotPasswordEmail(
        @Header("Authorization") authorization: String,
        @Body requestBody: SendForgotPasswordEmailRequestBody
    ): Response<Unit>

    /**
     * SMS counterpart of sendVerificationEmail, with the same header.
     */
    @RecordApi
    @POST("profile/v1/verification/sms")
    suspend fun sendVerificationSms(
        @Header("Authorization") authorization: String,
        @Body requestBody: SendVerificationSmsRequestBody
    ): Response<Unit>

    /**
     * Answers Unit, so whether the code matched shows only in the HTTP status.
     */
    @RecordApi
    @POST("profile/v1/verification/email/check")
    suspend fun checkCodeEmail(
        @Header("Authorization") authorization: String,
        @Body requestBody: CheckEmailCodeRequestBody
    ): Response<Unit>

    /**
     * Checks an SMS code the same way, by status alone.
     */
    @RecordApi
    @POST("profile/v1/verification/sms/check")
    suspend fun checkCodeSms(
        @Header("Authorization") authorization: String,
        @Body requestBody: CheckSmsCodeRequestBody
    ): Response<Unit>

    /**
     * LinkEmailRequestBody sends the mailed Code with the Email being linked as login.
     */
    @RecordApi
    @POST("profile/v1/link/email")
    suspend fun linkEmail(
        @Header("Authorization") authorization: String,
        @Body requestBody: LinkEmailRequestBody
    ): Response<Unit>

    /**
     * LinkPhoneRequestBody sends the number under the JSON key Cellphone.
     */
    @RecordApi
    @POST("profile/v1/link/phone")
    suspend fun linkPhone(
        @Header("Authorization") authorization: String,
        @Body requestBody: LinkPhoneRequestBody
    ): Response<Unit>

    /**
     * The body holds only the Facebook token, under the key Token.
     */
    @RecordApi
    @POST("profile/v1/link/facebook")
    suspend fun linkFacebook(
        @Header("Authorization") authorization: String,
        @Body requestBody: LinkFacebookRequestBody
    ): Response<Unit>

    /**
     * Same Code and Email keys as linkEmail; only the path makes the address the contact email
     * rather than the login.
     */
    @RecordApi
    @POST("profile/v1/link/contactemail")
    suspend fun linkContactEmail(
        @Header("Authorization") authorization: String,
        @Body requestBody: LinkContactEmailRequestBody
    ): Response<Unit>

    /**
     * Takes the guest's own authorization, since it is that guest who becomes a member.
     */
    @RecordApi
    @POST("profile/v1/guest/convert/email")
    suspend fun convertGuestByEmail(
        @Header("Authorization") authorization: String,
        @Body requestBody: ConvertGuestByEmailRequestBody
    ): Response<Unit>

    /**
     * ConvertGuestBySmsRequestBody sends the phone as Cellphone, with Code and Password.
     */
    @RecordApi
    @POST("profile/v1/guest/convert/sms")
    suspend fun convertGuestBySms(
        @Header("Authorization") authorization: String,
        @Body requestBody: ConvertGuestBySmsRequestBody
    ): Response<Unit>

    /**
     * The only PUT here; it changes the password of the member named by the header.
     */
    @RecordApi
    @PUT("profile/v1/password")
    suspend fun changePassword(
        @Header("Authorization") authorization: String,
        @Body requestBody: ChangePasswordRequestBody
    ): Response<Unit>

    /**
     * Answers no body; a wrong code or address shows only as a failed status.
     */
    @RecordApi
    @POST("profile/v1/password/reset/email")
    suspend fun resetPasswordByEmail(
        @Body requestBody: ResetPasswordByEmailRequestBody
    ): Response<Unit>

    /**
     * Same shape as resetPasswordByEmail, keyed by phone.
     */
    @RecordApi
    @POST("profile/v1/password/reset/sms")
    suspend fun resetPasswordBySms(
        @Body requestBody: ResetPasswordBySmsRequestBody
    ): Response<Unit>

    /**
     * Email sign-up runs this call, then getRegistrationCodeByEmail, then signUpCompleteByEmail,
     * each a separate POST under profile/v1/signup/email.
     */
    @RecordApi
    @POST("profile/v1/signup/email")
    suspend fun signUpByEmail(
        @Body requestBody: SignUpByEmailRequestBody
    ): Response<Unit>

    /**
     * Phone sign-up runs the same three steps under profile/v1/signup/phone.
     */
    @RecordApi
    @POST("profile/v1/signup/phone")
    suspend fun signUpByPhone(
        @Body requestBody: SignUpByPhoneRequestBody
    ): Response<Unit>

    /**
     * Answers a typed body that holds the registration code for the final step.
     */
    @RecordApi
    @POST("profile/v1/signup/email/registrationcode")
    suspend fun getRegistrationCodeByEmail(
        @Body requestBody: GetRegistrationCodeByEmailRequestBody
    ): Response<GetRegistrationCodeByEmailResponseBody>

    /**
     * Phone counterpart of getRegistrationCodeByEmail.
     */
    @RecordApi
    @POST("profile/v1/signup/phone/registrationcode")
    suspend fun getRegistrationCodeByPhone(
        @Body requestBody: GetRegistrationCodeByPhoneRequestBody
    ): Response<GetRegistrationCodeByPhoneResponseBody>

    /**
     * Final email step; answers a typed body.
     */
    @RecordApi
    @POST("profile/v1/signup/email/complete")
    suspend fun signUpCompleteByEmail(
        @Body requestBody: SignUpCompleteByEmailRequestBody
    ): Response<SignUpCompleteByEmailResponseBody>

    /**
     * Final phone step; note that the request class is spelled SignupCompleteByPhoneRequestBody.
     */
    @RecordApi
    @POST("profile/v1/signup/phone/complete")
    suspend fun signUpCompleteByPhone(
        @Body requestBody: SignupCompleteByPhoneRequestBody
    ): Response<SignUpCompleteByPhoneResponseBody>

    /**
     * Answers raw ResponseBody because the reply's shape depends on the fields the query selects.
     */
    @RecordApi
    @POST("profile/v1/graphql/me")
    suspend fun getMyUserGraphQlInfo(
        @Header("Authorization") authorization: String,
        @Body requestBody: GetMyUserGraphQLInfoRequestBody
    ): Response<ResponseBody>

    /**
     * The caller builds the RequestBody, so it sets both the content type and the bytes sent.
     */
    @RecordApi
    @POST("profile/v1/graphql/me/mutation")
    suspend fun mutationMyUserGraphQlInfo(
        @Header("Authorization") authorization: String,
        @Body requestBody: RequestBody
    ): Response<ResponseBody>

    /**
     * Queries several members at once by an id list; the answer is raw like the other GraphQL
     * calls.
     */
    @RecordApi
    @POST("profile/v1/graphql/users")
    suspend fun getUserGraphQLInfo(
        @Header("Authorization") authorization: String,
        @Body requestBody: GetUserGraphQLInfoRequestBody
    ): Response<ResponseBody>
}
