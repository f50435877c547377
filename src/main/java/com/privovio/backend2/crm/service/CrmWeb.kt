package com.privovio.backend2.crm.service

/**
 * 顧問相關 api
 */
interface CrmWeb {

    /**
     * 建立即時客服
     * @param isPro 是否為 pro 用戶，分配顧問使用
     * @return 回傳即時客服網址
     */
    suspend fun createLiveChat(
        isPro: Boolean
    ): Result<String>
}
