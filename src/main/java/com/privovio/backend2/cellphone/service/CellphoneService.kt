/*
 * Declares the Retrofit endpoints for cellphone accounts under cellphone/v1. There is one
 * token-authorized GET for account info and two form-encoded POSTs that identify the member by
 * country code and number.
 */
package com.privovio.backend2.cellphone.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.cellphone.service.api.forgotpassword.CellphoneForgotPasswordWithError
import com.privovio.backend2.cellphone.service.api.getaccountinfo.AccountInfo
import com.privovio.backend2.cellphone.service.api.registerbycellphone.CellphoneRegister
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

internal interface CellphoneService {

    /**
     * This is the only call here that sends an Authorization header, and the caller supplies the
     * whole header value.
     */
    @RecordApi
    @GET("cellphone/v1/accountinfo")
    suspend fun getAccountInfo(
        @Header("Authorization") authorization: String
    ): Response<AccountInfo>

    /**
     * Sends the member a code by SMS to reset the password with.
     */
    @RecordApi
    @FormUrlEncoded
    @POST("cellphone/v1/forgotpassword")
    suspend fun forgotPassword(
        @Field("CountryCode") countryCode: String,
        @Field("Cellphone") cellphone: String
    ): Response<CellphoneForgotPasswordWithError>

    /**
     * The password travels as a plain form field next to the country code and number, with no
     * token.
     */
    @RecordApi
    @FormUrlEncoded
    @POST("cellphone/v1/register")
    suspend fun register(
        @Field("CountryCode") countryCode: String,
        @Field("Cellphone") cellphone: String,
        @Field("Password") password: String
    ): Response<CellphoneRegister>
}
