package com.privovio.backend2.notification.service

/**
 * 推播相關 api
 */
interface NotificationWeb {

    /**
     * 登記會員的推播 token
     */
    suspend fun updateMemberPushToken(pushToken: String): Result<Unit>

    /**
     * 登記訪客 (未登入) 的推播 token
     */
    suspend fun updateGuestPushToken(token: String): Result<Unit>

    /**
     * 推播送達記錄
     *
     * @param sn 推播訊息代號
     * @param token 收到推播的裝置 token
     * @param analyticsId 推播訊息分析Id
     */
    suspend fun updateArriveCount(
        sn: Long,
        token: String,
        analyticsId: Long,
        title: String,
        content: String
    ): Result<Unit>

    /**
     * 推播點擊記錄，參數同 [updateArriveCount]
     */
    suspend fun updateClickCount(
        sn: Long,
        token: String,
        analyticsId: Long,
        title: String,
        content: String
    ): Result<Unit>
}
