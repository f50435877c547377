package com.privovio.backend2

import android.app.Application
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.request.Language
import com.privovio.backend2.customgroup.service.CustomGroupService
import com.privovio.backend2.customgroup.service.CustomGroupWebImpl
import com.privovio.backend2.customgroup.service.api.common.CustomGroupType
import com.privovio.backend2.customgroup2.service.CustomGroup2Service
import com.privovio.backend2.customgroup2.service.CustomGroup2WebImpl
import com.privovio.backend2.customgroup2.service.api.data.DocMarketType
import com.privovio.backend2.customgroup2.service.api.data.MarketType
import com.privovio.backend2.customgroup2.service.api.data.MarketTypeV2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import standin.StandInServerRule

/** customgroup and customgroup2 against the stand-in server, which keeps each member's groups. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomGroupsTest {
    @get:Rule
    val rule = StandInServerRule()

    @Test
    fun customGroupKeepsNamesContentAndOrder() = runBlocking {
        val setting = startBackend2(rule.server)
        val web = CustomGroupWebImpl(backendGson(), backendService<CustomGroupService>(), setting)
        val a = web.addCustomGroup(CustomGroupType.Stock, "a").getOrThrow().docNo!!
        val b = web.addCustomGroup(CustomGroupType.Stock, "b").getOrThrow().docNo!!
        assertTrue(web.updateCustomGroupNameAndContent(CustomGroupType.Stock, b, "b2", listOf("2330", "2317")).getOrThrow())
        web.updateCustomGroupOrder(CustomGroupType.Stock, listOf(b, a)).getOrThrow()
        val groups = web.getCustomGroupListIncludeOrderAndContent(CustomGroupType.Stock).getOrThrow().group!!
        assertEquals(listOf("b2", "a"), groups.map { it.docName })
        assertEquals(listOf("2330", "2317"), web.getCustomGroupContent(b).getOrThrow())
        assertTrue(web.deleteCustomGroup(a).getOrThrow())
        // An error part in a 200 body comes back through checkIWithError as ServerException.
        assertEquals(404, (web.getCustomGroupContent(a).exceptionOrNull() as ServerException).code)
        assertEquals("23", web.searchStocks("23").getOrThrow().stocks!!.first().commKey!!.take(2))
    }

    @Test
    fun customGroup2KeepsDocumentsAndTheirOrder() = runBlocking {
        val setting = startBackend2(rule.server)
        val web = CustomGroup2WebImpl(setting, backendGson(), backendService<CustomGroup2Service>())
        val tw = web.createCustomGroup("tw", DocMarketType.Tw).getOrThrow()
        val us = web.createCustomGroup("us", DocMarketType.Us).getOrThrow()
        web.updateCustomGroup(tw.copy(stocks = listOf("2330"))).getOrThrow()
        assertEquals(listOf(tw.copy(stocks = listOf("2330"))), web.getCustomGroup(DocMarketType.Tw).getOrThrow())
        web.updateConfiguration(listOf(us, tw)).getOrThrow()
        assertEquals(mapOf(us.id to 1, tw.id to 2), web.getUserConfiguration().getOrThrow().documentOrder)
        web.deleteCustomGroup(us.id).getOrThrow()
        assertEquals(404, (web.getCustomGroup(us.id).exceptionOrNull() as HttpException).code())
    }

    @Test
    fun customGroup2SearchMapsMarketTypes() = runBlocking {
        val setting = startBackend2(rule.server)
        val web = CustomGroup2WebImpl(setting, backendGson(), backendService<CustomGroup2Service>())
        assertEquals(MarketTypeV2.Tse.Stock, web.searchStocksV2("2330", Language("zh-TW")).getOrThrow().single().marketType)
        // Each V1 market type asks for each of its sub-types and comes back as V1.
        val stocks = web.searchStocksByMarketTypes("23", listOf(Language("en")), listOf(MarketType.Otc)).getOrThrow()
        assertEquals(listOf("23-3-90", "23-3-150"), stocks.map { it.id })
        assertEquals(setOf(MarketType.Otc), stocks.map { it.marketType }.toSet())
    }
}
