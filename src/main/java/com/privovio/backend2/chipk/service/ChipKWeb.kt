/*
 * Domain-level API for ChipK data. Callers pass only query values, never the token, AppId or Guid
 * that ChipKService needs. getInternationalKChart takes a ProductType enum where the service takes
 * an Int, and the stock-pick title returns a List of String where the service returns raw JSON.
 */
package com.privovio.backend2.chipk.service

import com.privovio.backend2.base.model.response.dtno.DtnoData
import com.privovio.backend2.chipk.service.api.futuredaytradedtnodata.FutureDayTradeDtnoData
import com.privovio.backend2.chipk.service.api.getOfficialStockPickData.OfficialStockInfo
import com.privovio.backend2.chipk.service.api.internationalkchart.ProductType
import com.privovio.backend2.chipk.service.api.internationalkchart.TickInfoSet

/**
 * 籌碼K 相關資料; every call returns a Result instead of throwing.
 */
interface ChipKWeb {

    /**
     * @param commKey 股票代碼
     * @param type 資料類型 (p21)
     */
    suspend fun getData(commKey: String, type: Int): Result<DtnoData>

    /** 大盤外資 */
    suspend fun getIndexForeignInvestment(tickCount: Int): Result<DtnoData>

    /** 大盤主力 */
    suspend fun getIndexMain(tickCount: Int): Result<DtnoData>

    /** 大盤投信 */
    suspend fun getIndexFunded(tickCount: Int): Result<DtnoData>

    /**
     * 國際商品 K 線
     *
     * @param id 商品id
     */
    suspend fun getInternationalKChart(id: String, productType: ProductType): Result<TickInfoSet>

    /** 融資融券使用率 */
    suspend fun getCreditRate(): Result<DtnoData>

    /**
     * Takes the same commKey and timeRange pair as getIndexKData and also returns DtnoData.
     */
    suspend fun getIndexCalculateRate(commKey: String, timeRange: Int): Result<DtnoData>

    /**
     * Same inputs as getIndexCalculateRate.
     */
    suspend fun getIndexKData(commKey: String, timeRange: Int): Result<DtnoData>

    /**
     * fundId and params correspond to the FundId and Params form fields of getChipKData.
     */
    suspend fun getChipKData(fundId: Int, params: String): Result<DtnoData>

    /** 官方選股 */
    suspend fun getOfficialStockPickData(index: Int, pageType: Int): Result<OfficialStockInfo>

    /** 官方選股標題 */
    suspend fun getOfficialStockPickTitle(type: Int): Result<List<String>>

    /** 期貨當沖指數分析 */
    suspend fun getFutureDayTradeIndexAnalysis(): Result<FutureDayTradeDtnoData>
}
