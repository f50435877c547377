/*
 * Describes the Retrofit endpoint that posts the report body, plus a lazily built process-wide
 * instance of it.
 */
package com.privovio.data_logdatarecorder.datasource.remote

import com.privovio.data_logdatarecorder.datasource.remote.api.uploadapireport.UploadApiReportRequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

internal interface LogDataService {

    /**
     * The relative path is resolved against the base URL of the Retrofit instance used to create
     * the service.
     */
    @POST("logDataRecords")
    suspend fun uploadReport(
        @Body requestBody: UploadApiReportRequestBody
    ): Response<ResponseBody>


    companion object {
        @Volatile
        private var INSTANCE: LogDataService? = null

        fun getInstance(retrofit: Retrofit): LogDataService {
            // Uses double-checked locking so that only one instance is created; later calls return
            // it and ignore the Retrofit argument they pass.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: retrofit.create(LogDataService::class.java).also { INSTANCE = it }
            }
        }
    }
}
