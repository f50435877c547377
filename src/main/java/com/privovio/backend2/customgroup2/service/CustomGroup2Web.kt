/*
 * Declares the suspend contract for a user's custom stock groups and stock search: creating,
 * fetching, updating and deleting groups, reading or replacing the whole user configuration, and
 * searching stocks by keyword. Every operation reports success or failure through a Kotlin Result,
 * so callers check the Result rather than catch exceptions. Each single-language search overload
 * has a default body that wraps the language with listOf and forwards to its list-taking sibling,
 * so an implementation only has to supply the list versions. Search comes in a legacy
 * Stock/MarketType form and a V2 form returning StockV2 filtered by MarketTypeV2.
 */
package com.privovio.backend2.customgroup2.service

import com.privovio.backend2.base.model.request.Language
import com.privovio.backend2.customgroup2.service.api.data.CustomGroup
import com.privovio.backend2.customgroup2.service.api.data.DocMarketType
import com.privovio.backend2.customgroup2.service.api.data.MarketType
import com.privovio.backend2.customgroup2.service.api.data.MarketTypeV2
import com.privovio.backend2.customgroup2.service.api.data.Stock
import com.privovio.backend2.customgroup2.service.api.data.StockV2
import com.privovio.backend2.customgroup2.service.api.data.UserConfiguration

interface CustomGroup2Web {
    /**
     * 新增群組
     *
     * @param displayName 群組名稱
     * @return 新增群組成功就回傳群組資料
     * @param [marketType] 群組市場類型
     */
    suspend fun createCustomGroup(
        displayName: String,
        marketType: DocMarketType
    ): Result<CustomGroup>

    /**
     * 刪除群組
     *
     * @param id 給定要刪除的群組id
     * @return [Result] 刪除成功代表資料更新成功
     */
    suspend fun deleteCustomGroup(
        id: String
    ): Result<Unit>

    /**
     * 取得特定群組內容
     *
     * @param id 要取得的groupID
     * @return Result 成功代表可取得群組內容
     */
    suspend fun getCustomGroup(
        id: String
    ): Result<CustomGroup>

    /**
     * 透過市場類型取得tick 自選群組
     * @param[marketType] 查詢的市場類型
     * @return [Result<List<CustomGroup>>]
     */
    suspend fun getCustomGroup(
        marketType: DocMarketType
    ): Result<List<CustomGroup>>

    /**
     * 取得使用者設定 ( 回傳使用者所有群組內容 )
     *
     * @return Result 成功代表可取得群組內容
     */
    suspend fun getUserConfiguration(): Result<UserConfiguration>

    @Deprecated(
        message = "請使用searchStocksV2，將於2022/06/30移除",
        replaceWith = ReplaceWith("searchStocksV2(keyword, listOf(language))"),
    )
    /**
     * Only wraps and forwards: searchStocks(keyword, lang) becomes searchStocks(keyword,
     * listOf(lang)), so its result is exactly what the list overload returns for a one-element
     * list.
     */
    suspend fun searchStocks(
        keyword: String,
        language: Language
    ): Result<List<Stock>> = searchStocks(keyword, listOf(language))

    @Deprecated(
        message = "請使用searchStocksV2，將於2022/06/30移除",
        replaceWith = ReplaceWith("searchStocksV2(keyword, languages)"),
    )
    /**
     * Has no default body, so every implementation must provide it; the single-language overload
     * above depends on it.
     */
    suspend fun searchStocks(
        keyword: String,
        languages: List<Language>
    ): Result<List<Stock>>

    @Deprecated(
        message = "請使用searchStocksByMarketTypesV2，將於2022/06/30移除",
        replaceWith = ReplaceWith("searchStocksByMarketTypes(keyword, listOf(language), marketTypes)"),
    )
    /**
     * Forwards with listOf(language), keeping the market filter unchanged.
     */
    suspend fun searchStocksByMarketTypes(
        keyword: String,
        language: Language,
        marketTypes: List<MarketType>
    ): Result<List<Stock>> = searchStocksByMarketTypes(keyword, listOf(language), marketTypes)

    @Deprecated(
        message = "請使用searchStocksByMarketTypesV2，將於2022/06/30移除",
        replaceWith = ReplaceWith("searchStocksByMarketTypesV2(keyword, languages, marketTypes)"),
    )
    /**
     * Abstract end point of both legacy market-filtered searches.
     */
    suspend fun searchStocksByMarketTypes(
        keyword: String,
        languages: List<Language>,
        marketTypes: List<MarketType>
    ): Result<List<Stock>>

    /**
     * Only wraps the language and delegates, so any change to V2 market-filtered search behaviour
     * belongs in the list overload below.
     */
    suspend fun searchStocksByMarketTypesV2(
        keyword: String,
        language: Language,
        marketTypes: List<MarketTypeV2>
    ): Result<List<StockV2>> = searchStocksByMarketTypesV2(keyword, listOf(language), marketTypes)

    /**
     * Abstract end point of both V2 market-filtered searches; implementations receive at least the
     * one-element list built by the overload above.
     */
    suspend fun searchStocksByMarketTypesV2(
        keyword: String,
        languages: List<Language>,
        marketTypes: List<MarketTypeV2>
    ): Result<List<StockV2>>

    /**
     * 放進應用提供的關鍵字或與股票代碼相關的所有內容
     *
     * @param keyword
     * @param language
     * @return [Result<List<StockV2>>] 符合的股票
     */
    suspend fun searchStocksV2(
        keyword: String,
        language: Language
    ): Result<List<StockV2>> = searchStocksV2(keyword, listOf(language))

    /**
     * 放進應用提供的關鍵字或與股票代碼相關的所有內容
     *
     * @param keyword
     * @param languages
     * @return [Result<List<StockV2>>] 符合的股票
     */
    suspend fun searchStocksV2(
        keyword: String,
        languages: List<Language>
    ): Result<List<StockV2>>

    /**
     * 更新使用者設定( 回傳是否成功 )
     *
     * @return Result 成功代表更新成功
     */
    suspend fun updateConfiguration(
        customGroups: List<CustomGroup>
    ): Result<Unit>

    /**
     * 修改群組內容 ( 群組id重複會覆蓋原本的內容，並且依序排列序號 )。
     *
     * @return Result 成功代表修改成功
     */
    suspend fun updateCustomGroup(
        newGroup: CustomGroup
    ): Result<Unit>
}
