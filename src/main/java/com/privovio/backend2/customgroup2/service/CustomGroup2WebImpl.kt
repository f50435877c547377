/*
 * Maps the custom-group and stock-search calls of CustomGroup2Service into Result-returning
 * suspend functions for CustomGroup2Web. Each call moves to dispatcher.io(), builds a bearer
 * header from setting.accessToken on every call, and runs inside runCatching, so network, parse
 * and mapping exceptions become failures. Responses are parsed with checkResponseBody and gson, or
 * checked with handleNoContent when no body is expected. The MarketType-based search methods
 * delegate to their MarketTypeV2 counterparts and convert the results back, so the request
 * building and parsing logic lives only in the V2 methods.
 */
package com.privovio.backend2.customgroup2.service

import com.privovio.backend2.base.extension.asRequestHeader
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.handleNoContent
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.request.Language
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.customgroup2.service.api.createcustomgroup.CreateCustomGroupResponseBody
import com.privovio.backend2.customgroup2.service.api.data.CustomGroup
import com.privovio.backend2.customgroup2.service.api.data.DocMarketType
import com.privovio.backend2.customgroup2.service.api.data.Document
import com.privovio.backend2.customgroup2.service.api.data.MarketType
import com.privovio.backend2.customgroup2.service.api.data.MarketTypeV2
import com.privovio.backend2.customgroup2.service.api.data.RawStock
import com.privovio.backend2.customgroup2.service.api.data.RequestMarketType
import com.privovio.backend2.customgroup2.service.api.data.Stock
import com.privovio.backend2.customgroup2.service.api.data.StockV2
import com.privovio.backend2.customgroup2.service.api.data.UserConfiguration
import com.privovio.backend2.customgroup2.service.api.data.UserConfigurationDocument
import com.privovio.backend2.customgroup2.service.api.getcustomgroup.Documents
import com.privovio.backend2.customgroup2.service.api.searchstocks.SearchStocksRequestBody
import com.privovio.backend2.customgroup2.service.api.searchstocksbymarkettype.SearchStocksByMarketTypeRequestBody
import com.google.gson.Gson
import kotlinx.coroutines.withContext

/**
 * The dispatcher is a constructor parameter with a default, so callers can pass their own
 * DispatcherProvider and control the thread the service calls run on.
 */
internal class CustomGroup2WebImpl(
    private val setting: Setting,
    private val gson: Gson,
    private val service: CustomGroup2Service,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : CustomGroup2Web {

    override suspend fun searchStocks(
        keyword: String,
        languages: List<Language>
    ): Result<List<Stock>> {
        // Result.map converts only a success, so a failure from searchStocksV2 is passed through
        // unchanged.
        return searchStocksV2(keyword, languages).map { list ->
            list.map {
                val wantMarketType = it.marketType
                // Only the type part of the MarketTypeV2 is passed to MarketType.fromInt, so two
                // results that differ only in subtype map to the same MarketType.
                val marketType = if (wantMarketType == null) null else MarketType.fromInt(wantMarketType.type)
                Stock(id = it.id, name = it.name, marketType = marketType)
            }
        }
    }

    override suspend fun searchStocksV2(
        keyword: String,
        languages: List<Language>
    ): Result<List<StockV2>> {
        // withContext moves the blocking service call off the caller's dispatcher. runCatching
        // sits inside it, so it also catches exceptions from building the header and from parsing
        // the response.
        return withContext(dispatcher.io()) {
            runCatching {
                val body = SearchStocksRequestBody(keyword)
                val authorization = setting.accessToken.createAuthorizationBearer()
                val header = languages.asRequestHeader()
                // The body is parsed as a list of nullable RawStock, and filterNotNull drops null
                // entries before the results are mapped.
                service.searchStocks(authorization, header, body)
                    .checkResponseBody<List<RawStock?>>(gson).filterNotNull().map { rowSearchStock ->
                        StockV2(
                            id = rowSearchStock.id,
                            name = rowSearchStock.name,
                            marketType = run {
                                val marketType = rowSearchStock.marketType
                                val type = rowSearchStock.type
                                // The stock gets a market type only when the raw item has both
                                // marketType and type, so a missing field gives a null market type
                                // and never a failure.
                                if (marketType == null || type == null) {
                                    null
                                } else {
                                    MarketTypeV2.valueOf(marketType, type)
                                }
                            }
                        )
                    }
            }
        }
    }

    override suspend fun searchStocksByMarketTypes(
        keyword: String,
        languages: List<Language>,
        marketTypes: List<MarketType>
    ): Result<List<Stock>> {
        return withContext(dispatcher.io()) {
            // Each MarketType is expanded into one MarketTypeV2 per entry in its types, using the
            // market value as type and each entry's value as subType. For example, a market with
            // two types gives two MarketTypeV2 values.
            marketTypes.flatMap { marketType ->
                marketType.types.map { type ->
                    MarketTypeV2.valueOf(type = marketType.value, subType = type.value)
                }
            }.filterNotNull().run {
                searchStocksByMarketTypesV2(
                    keyword = keyword,
                    languages = languages,
                    marketTypes = this
                )
            }.map { list ->
                list.map {
                    // This repeats the V2-to-MarketType conversion used in searchStocks, so each
                    // result keeps only its market type and loses its subtype.
                    val wantMarketType = it.marketType
                    val marketType = if (wantMarketType == null) null else MarketType.fromInt(wantMarketType.type)
                    Stock(id = it.id, name = it.name, marketType = marketType)
                }
            }
        }
    }

    override suspend fun searchStocksByMarketTypesV2(
        keyword: String,
        languages: List<Language>,
        marketTypes: List<MarketTypeV2>
    ): Result<List<StockV2>> {
        return withContext(dispatcher.io()) {
            runCatching {
                // The request nests subtypes under their market type. groupBy keeps the order in
                // which each type first appears. For example, (1,a), (1,b), (2,c) becomes
                // RequestMarketType(1, [a, b]) and RequestMarketType(2, [c]). An empty marketTypes
                // list sends an empty list of market types.
                val body = SearchStocksByMarketTypeRequestBody(
                    keyword,
                    marketTypes.groupBy {
                        it.type
                    }.map {
                        RequestMarketType(
                            marketType = it.key, types = it.value.map { marketTypeV2 ->
                                marketTypeV2.subType
                            }
                        )
                    }
                )
                val authorization = setting.accessToken.createAuthorizationBearer()
                val header = languages.asRequestHeader()
                // Response handling is the same as in searchStocksV2: null entries are dropped,
                // and the market type is set only when both raw fields are present.
                service.searchStocksByMarketType(authorization, header, body)
                    .checkResponseBody<List<RawStock?>>(gson).filterNotNull().map { rowSearchStock ->
                        StockV2(
                            id = rowSearchStock.id,
                            name = rowSearchStock.name,
                            marketType = run {
                                val marketType = rowSearchStock.marketType
                                val type = rowSearchStock.type
                                if (marketType == null || type == null) {
                                    null
                                } else {
                                    MarketTypeV2.valueOf(marketType, type)
                                }
                            }
                        )
                    }
            }
        }
    }

    override suspend fun getCustomGroup(marketType: DocMarketType): Result<List<CustomGroup>> {
        return withContext(dispatcher.io()) {
            runCatching {
                // The filter entries are joined with commas. For example, a market value v gives
                // "type:StockGroup,marketType:v".
                val filter = listOf(
                    "type:StockGroup",
                    "marketType:".plus(marketType.value)
                )
                val authorization = setting.accessToken.createAuthorizationBearer()
                // Documents without an id are skipped by mapNotNull. A response whose documents
                // field is null gives an empty list, not a failure.
                service.getCustomGroup(authorization = authorization, filter = filter.joinToString(","))
                    .checkResponseBody<Documents>(gson)
                    .documents?.mapNotNull { document ->
                        document.id?.let { id ->
                            CustomGroup(
                                id = id,
                                name = document.displayName,
                                marketType = document.marketType?.let { DocMarketType.fromValue(it) },
                                stocks = document.stocks
                            )
                        }
                    } ?: emptyList()
            }
        }
    }

    override suspend fun getCustomGroup(id: String): Result<CustomGroup> {
        return withContext(dispatcher.io()) {
            runCatching {
                val authorization = setting.accessToken.createAuthorizationBearer()
                // The returned group takes its id from the argument, not from the fetched
                // document.
                val document = service.getCustomGroupBy(authorization = authorization, id = id).checkResponseBody<Document>(gson)
                CustomGroup(
                    id = id,
                    name = document.displayName,
                    marketType = document.marketType?.let { DocMarketType.fromValue(it) },
                    stocks = document.stocks
                )
            }
        }
    }

    override suspend fun updateCustomGroup(newGroup: CustomGroup): Result<Unit> {
        return withContext(dispatcher.io()) {
            runCatching {
                // The whole group is sent as a Document, including the full stocks list. A null
                // marketType is sent as a null field.
                val body = Document(
                    id = newGroup.id,
                    displayName = newGroup.name,
                    marketType = newGroup.marketType?.value,
                    stocks = newGroup.stocks
                )
                val authorization = setting.accessToken.createAuthorizationBearer()
                // handleNoContent checks the response without expecting a body, so success returns
                // Unit.
                service.updateCustomGroup(
                    authorization = authorization,
                    id = newGroup.id,
                    body = body
                ).handleNoContent(gson)
            }
        }
    }

    override suspend fun createCustomGroup(
        displayName: String,
        marketType: DocMarketType
    ): Result<CustomGroup> {
        return withContext(dispatcher.io()) {
            runCatching {
                // A new group always starts with an empty stock list and no id. The id is assigned
                // by the service.
                val body = Document(
                    displayName = displayName,
                    marketType = marketType.value,
                    stocks = listOf()
                )
                val authorization = setting.accessToken.createAuthorizationBearer()
                // A response without an id throws IllegalStateException, which runCatching turns
                // into a failed Result.
                val id = service.createCustomGroup(authorization = authorization, body = body)
                    .checkResponseBody<CreateCustomGroupResponseBody>(gson).id
                    ?: throw IllegalStateException("id return is null")
                // The returned group is built from the request arguments and the new id, without
                // fetching the created document again.
                CustomGroup(
                    id = id,
                    name = displayName,
                    marketType = marketType,
                    stocks = listOf()
                )
            }
        }
    }

    override suspend fun deleteCustomGroup(id: String): Result<Unit> {
        return withContext(dispatcher.io()) {
            runCatching {
                val authorization = setting.accessToken.createAuthorizationBearer()
                // The delete result carries no data. Any error found by handleNoContent, or thrown
                // by the call, becomes a failure.
                service.deleteCustomGroup(authorization = authorization, id = id).handleNoContent(gson)
            }
        }
    }

    override suspend fun getUserConfiguration(): Result<UserConfiguration> {
        return withContext(dispatcher.io()) {
            runCatching {
                val authorization = setting.accessToken.createAuthorizationBearer()
                // Only documentOrders is copied from the configuration document into
                // UserConfiguration.
                val document = service.getUserConfiguration(authorization = authorization).checkResponseBody<UserConfigurationDocument>(gson)
                UserConfiguration(
                    documentOrder = document.documentOrders
                )
            }
        }
    }

    /**
     * Each group's position in customGroups becomes its stored order. For example, groups with ids
     * a, b, c give {a=1, b=2, c=3}. If an id appears twice, toMap keeps its last position. An
     * empty list sends an empty map.
     */
    override suspend fun updateConfiguration(customGroups: List<CustomGroup>): Result<Unit> {
        return withContext(dispatcher.io()) {
            runCatching {
                // Order positions are 1-based
                val documentOrder = customGroups.mapIndexed { index, customGroup ->
                    customGroup.id to index + 1
                }.toMap()

                val body = UserConfigurationDocument(
                    documentOrders = documentOrder
                )
                val authorization = setting.accessToken.createAuthorizationBearer()
                // As in the other update calls, success yields Unit only when handleNoContent
                // accepts the response.
                service.updateUserConfiguration(authorization = authorization, body = body).handleNoContent(gson)
            }
        }
    }
}
