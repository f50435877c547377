package com.privovio.backend2.crawlsetting.service

/**
 * 爬蟲設定; every method takes a host that defaults to baseHost. Failures come back inside Result.
 */
interface CrawlSettingWeb {

    /**
     * Default base api host.
     */
    val baseHost: String

    /**
     * 取得國泰 ca 狀態
     *
     * @param userInfoKey 使用者 id
     * @param host base web api url
     */
    suspend fun getCathayCaStatus(userInfoKey: String, host: String = baseHost): Result<String>

    /**
     * 取得台新 ca 狀態
     *
     * @param userInfoKey 使用者 id
     * @param host base web api url
     */
    suspend fun getTaishinCaStatus(userInfoKey: String, host: String = baseHost): Result<String>
}
