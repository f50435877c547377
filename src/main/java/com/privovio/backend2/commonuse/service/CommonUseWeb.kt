package com.privovio.backend2.commonuse.service

import com.privovio.backend2.commonuse.service.api.historyevent.HistoryEvents
import com.privovio.backend2.commonuse.service.api.investmentpreference.InvestmentPreference
import com.privovio.backend2.commonuse.service.api.investmentpreference.InvestmentPreferenceType

/**
 * Every method takes a host that defaults to baseHost, so one call can target another server
 * without new bindings. Failures come back inside Result rather than being thrown.
 */
interface CommonUseWeb {

    /**
     * Default base api host.
     */
    val baseHost: String

    /**
     * Get commodity history events.
     * 取得標的相關歷史訊號
     *
     * @param host base web api url
     * @param commodityIds commodity ids to query
     * @param endCursor specify index(cursor) which is queried last time
     */
    suspend fun getCommodityHistoryEvent(
        host: String = baseHost,
        commodityIds: List<String>,
        endCursor: String? = null
    ): Result<HistoryEvents>

    /**
     * Get investment preferences.
     * 取得標的相關個人化
     *
     * @param host base web api url
     */
    suspend fun getInvestmentPreferences(
        host: String = baseHost
    ): Result<List<InvestmentPreference>>

    /**
     * Update investment preference.
     * 更新標的相關個人化
     *
     * @param host base web api url
     * @param investmentPreferenceType the target investment preference to modify
     */
    suspend fun updateInvestmentPreference(
        host: String = baseHost,
        investmentPreferenceType: InvestmentPreferenceType
    ): Result<InvestmentPreferenceType>

    /**
     * The label comes back as a plain String wrapped in Result.
     */
    suspend fun getRemoteConfigLabel(
        host: String = baseHost
    ): Result<String>
}
