package com.privovio.data_logdatarecorder.datasource.remote.api.uploadapireport

import com.google.gson.annotations.SerializedName

data class UploadApiReportRequestBody(
    /**
     * 紀錄物件
     */
    @SerializedName("cmlogs")
    val cmLogs: List<ApiReport>
) {
    /**
     * One report entry. Property names differ from some keys (userId is sent as "memberId"), so
     * the annotation decides the key. request, response and error are nullable, so one entry can
     * hold any mix of them. By Gson's default, null fields are left out of the JSON instead of
     * being written as null.
     */
    data class ApiReport(
        /**
         * 用戶uuid
         */
        @SerializedName("memberId")
        val userId: String?,

        /**
         * App id
         */
        @SerializedName("appId")
        val appId: Int,

        /**
         * 平台
         */
        @SerializedName("platform")
        val platform: Int,

        /**
         * ip or domain
         */
        @SerializedName("domain")
        val domain: String,

        /**
         * path
         */
        @SerializedName("path")
        val path: String,

        /**
         * 手機作業系統版本
         */
        @SerializedName("osVersion")
        val osVersion: String,

        /**
         * app版本號
         */
        @SerializedName("appVersion")
        val appVersion: String,

        /**
         * model name
         */
        @SerializedName("modelName")
        val modelName: String,

        /**
         * manufacturer of the product/hardware
         */
        @SerializedName("manufacturer")
        val manufacturer: String,

        /**
         * Operating system name
         */
        @SerializedName("osName")
        val osName: String,

        @SerializedName("request")
        val request: Request?,
        @SerializedName("response")
        val response: Response?,
        @SerializedName("error")
        val error: Error?
    ) {
        /**
         * 請求
         * @param timeAt timestamp
         * @param headers Headers
         * @param query query
         * @param body http body
         * @param action 流程代號
         */
        data class Request(
            @SerializedName("timeAt")
            val timeAt: Long?,

            @SerializedName("headers")
            val headers: Map<String, String>?,

            @SerializedName("query")
            val query: Map<String, String>?,

            @SerializedName("body")
            val body: String?,

            @SerializedName("action")
            val action: String?
        )

        /**
         * 當response的時候
         * @param timeAt response時的timestamp
         * @param statusCode response http code
         */
        data class Response(
            @SerializedName("timeAt")
            val timeAt: Long?,

            @SerializedName("statusCode")
            val statusCode: Int?
        )

        /**
         * 和紀錄是error response 時的error 訊息
         * @param statusCode 當有error時的response http code
         * @param errorCode error code
         * @param errorPoint error point，例如當有邏輯1、邏輯2……等，可以紀錄出錯的位置
         */
        data class Error(
            @SerializedName("timeAt")
            val timeAt: Long?,

            @SerializedName("errorMsg")
            val errorMsg: String?,

            @SerializedName("statusCode")
            val statusCode: Int?,

            @SerializedName("errorCode")
            val errorCode: Int?,

            @SerializedName("errorPoint")
            val errorPoint: Int?
        )
    }
}
