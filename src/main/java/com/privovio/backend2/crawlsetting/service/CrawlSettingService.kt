package com.privovio.backend2.crawlsetting.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.crawlsetting.service.api.getcathaycastatus.GetCathayCaStatusRequestBody
import com.privovio.backend2.crawlsetting.service.api.gettaishincastatus.GetTaishinCaStatusRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Retrofit API of the crawl settings; the full url is passed per call. Each reply is a JSON string.
 */
interface CrawlSettingService {

    /**
     * The url is absolute, so Retrofit does not apply its base url. The Authorization value is
     * sent as given, so any scheme prefix is the caller's to add.
     */
    @RecordApi
    @POST
    suspend fun getCathayCaStatus(
        @Url url: String,
        @Header("Authorization") authorizationBearer: String,
        @Body body: GetCathayCaStatusRequestBody
    ): Response<String>

    /**
     * Same contract as getCathayCaStatus. The reply body comes back as a String for the caller to
     * parse.
     */
    @RecordApi
    @POST
    suspend fun getTaishinCaStatus(
        @Url url: String,
        @Header("Authorization") authorizationBearer: String,
        @Body body: GetTaishinCaStatusRequestBody
    ): Response<String>
}
