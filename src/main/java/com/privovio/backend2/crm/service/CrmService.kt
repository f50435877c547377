/*
 * Declares the Retrofit call that opens a consultant live chat: a POST to CRM/livechat with an
 * Authorization header and request body, returning the raw Response so callers inspect status and
 * body themselves.
 */
package com.privovio.backend2.crm.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.crm.service.api.creatlivechat.CreateLiveChatRequestBody
import com.privovio.backend2.crm.service.api.creatlivechat.CreateLiveChatResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface CrmService {

    /**
     * 建立客服 live chat
     */
    @RecordApi
    @POST("CRM/livechat")
    suspend fun createLiveChat(
        @Header("Authorization") authorization: String,
        @Body requestBody: CreateLiveChatRequestBody
    ): Response<CreateLiveChatResponseBody>

}
