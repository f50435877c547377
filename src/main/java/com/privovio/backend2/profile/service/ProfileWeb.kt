/*
 * Suspend member-profile operations that each return a Result, so failures reach callers as
 * values. Sign-up takes three calls in order: signUpByEmail or signUpByPhone sends a code,
 * getRegistrationCode trades that code for a registration code, and signUpComplete creates the
 * member with it. GraphQL reads come in two forms: a generic one, where the caller gives the
 * fields and a reflect Type to read the reply as, and a builder one that returns MemberProfile or
 * OtherMemberProfile.
 */
package com.privovio.backend2.profile.service

import com.privovio.backend2.profile.service.api.checkregistrationcodebyemail.GetRegistrationCodeByEmailResponseBody
import com.privovio.backend2.profile.service.api.checkregistrationcodebyphone.GetRegistrationCodeByPhoneResponseBody
import com.privovio.backend2.profile.service.api.getaccount.GetAccountResponseBody
import com.privovio.backend2.profile.service.api.getusergraphqlinfo.UserGraphQLInfo
import com.privovio.backend2.profile.service.api.mutationmyusergraphqlinfo.MutationData
import com.privovio.backend2.profile.service.api.queryotherprofile.OtherMemberProfile
import com.privovio.backend2.profile.service.api.queryotherprofile.OtherMemberProfileQueryBuilder
import com.privovio.backend2.profile.service.api.queryprofile.MemberProfile
import com.privovio.backend2.profile.service.api.queryprofile.MemberProfileQueryBuilder
import com.privovio.backend2.profile.service.api.signupcompletebyemail.SignUpCompleteByEmailResponseBody
import com.privovio.backend2.profile.service.api.signupcompletebyphone.SignUpCompleteByPhoneResponseBody
import com.privovio.backend2.profile.service.api.variable.GraphQLFieldDefinition
import java.lang.reflect.Type

/**
 * 會員資料相關 api: verification codes by mail and SMS, sign-up, linking, password and the
 * GraphQL profile. Phone numbers carry the country code, e.g. 886912345678.
 */
interface ProfileWeb {

    /**
     * Reads the signed-in member's account as a typed body.
     */
    suspend fun getAccount(): Result<GetAccountResponseBody>

    /** 寄送驗證碼信件 */
    suspend fun sendVerificationEmail(email: String): Result<Unit>

    /** 寄送忘記密碼信件 */
    suspend fun sendForgotPasswordEmail(email: String): Result<Unit>

    /** 寄送驗證碼簡訊 */
    suspend fun sendVerificationSms(phone: String): Result<Unit>

    /**
     * Checks a code sent by sendVerificationEmail for the same address; success carries only Unit.
     */
    suspend fun checkCodeEmail(email: String, code: String): Result<Unit>

    /**
     * SMS counterpart of checkCodeEmail; phone includes the country code.
     */
    suspend fun checkCodeSms(phone: String, code: String): Result<Unit>

    /**
     * Takes code first and email second, the reverse of checkCodeEmail; both are Strings, so
     * swapping them still compiles.
     */
    suspend fun linkEmail(code: String, email: String): Result<Unit>

    /**
     * @param smsToken the code sent to [phone] by SMS
     */
    suspend fun linkPhone(smsToken: String, phone: String): Result<Unit>

    /**
     * @param token the Facebook access token
     */
    suspend fun linkFacebook(token: String): Result<Unit>

    /**
     * Same code-then-email order as linkEmail.
     */
    suspend fun linkContactEmail(code: String, email: String): Result<Unit>

    /** 訪客轉為信箱會員 */
    suspend fun convertGuestByEmail(email: String, code: String, newPassword: String): Result<Unit>

    /** 訪客轉為手機會員 */
    suspend fun convertGuestBySms(phone: String, code: String, newPassword: String): Result<Unit>

    /**
     * Old password first; both are Strings, so a swap still compiles.
     */
    suspend fun changePassword(oldPassword: String, newPassword: String): Result<Unit>

    /**
     * Code comes first here, while convertGuestByEmail takes email first.
     */
    suspend fun resetPasswordByEmail(code: String, email: String, newPassword: String): Result<Unit>

    /**
     * Code, then phone, then the new password.
     */
    suspend fun resetPasswordBySms(code: String, phone: String, newPassword: String): Result<Unit>

    /** 信箱註冊第一步：寄送驗證碼 */
    suspend fun signUpByEmail(email: String): Result<Unit>

    /** 手機註冊第一步：寄送驗證碼簡訊 */
    suspend fun signUpByPhone(phone: String): Result<Unit>

    /**
     * 信箱註冊最後一步
     *
     * @param registrationCode from [getRegistrationCodeByEmail]
     */
    suspend fun signUpCompleteByEmail(
        email: String,
        registrationCode: String,
        password: String
    ): Result<SignUpCompleteByEmailResponseBody>

    /**
     * 手機註冊最後一步
     *
     * @param registrationCode from [getRegistrationCodeByPhone]
     */
    suspend fun signUpCompleteByPhone(
        phone: String,
        registrationCode: String,
        password: String
    ): Result<SignUpCompleteByPhoneResponseBody>

    /**
     * Trades the verification code mailed by [signUpByEmail] for a registration code.
     */
    suspend fun getRegistrationCodeByEmail(
        verifyCode: String,
        email: String
    ): Result<GetRegistrationCodeByEmailResponseBody>

    /**
     * Trades the verification code sent by [signUpByPhone] for a registration code.
     */
    suspend fun getRegistrationCodeByPhone(
        verifyCode: String,
        cellphone: String
    ): Result<GetRegistrationCodeByPhoneResponseBody>

    /**
     * @param type the type to read the reply as
     */
    suspend fun <T> getMyUserGraphQlInfo(fields: Set<GraphQLFieldDefinition>, type: Type): Result<T>

    /**
     * block gets a MemberProfileQueryBuilder and must return the builder it configured.
     */
    suspend fun getSelfMemberProfile(
        block: MemberProfileQueryBuilder.() -> MemberProfileQueryBuilder
    ): Result<MemberProfile>

    /**
     * T is read through type, so a mismatch between T and type shows only when the value is used.
     */
    suspend fun <T> mutationMyUserGraphQlInfo(variable: MutationData, type: Type): Result<T>

    /**
     * 更改會員資料
     */
    suspend fun mutateMemberProfile(mutationData: MutationData): Result<Unit>

    /**
     * Returns a List<T>; as with the other generic calls, T is not checked against type at compile
     * time.
     */
    suspend fun <T> getUserGraphQLInfo(
        memberIds: List<Long>,
        fields: Set<UserGraphQLInfo>,
        type: Type
    ): Result<List<T>>

    /**
     * Builder form of getUserGraphQLInfo that gives typed OtherMemberProfile entries for the ids.
     */
    suspend fun getOtherMemberProfiles(
        memberIds: List<Long>,
        block: OtherMemberProfileQueryBuilder.() -> OtherMemberProfileQueryBuilder
    ): Result<List<OtherMemberProfile>>
}
