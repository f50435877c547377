/*
 * Tests the two custom-group services against a server that stores groups per member. The
 * customgroup test reads stored groups back from Backend2StateRoutes under app id 7 and guid
 * "guid-11", the defaults SignedInSetting gets from startBackend2. The customgroup2 test checks
 * its documents only through the Web. The services report a missing group differently: customgroup
 * gives ServerException from an error part, and customgroup2 gives HttpException with status 404.
 */
package com.privovio.backend2

import android.app.Application
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.request.Language
import com.privovio.backend2.customgroup.di.customGroupServiceModule
import com.privovio.backend2.customgroup.service.CustomGroupWeb
import com.privovio.backend2.customgroup.service.api.common.CustomGroupType
import com.privovio.backend2.customgroup2.di.customGroup2ServiceModule
import com.privovio.backend2.customgroup2.service.CustomGroup2Web
import com.privovio.backend2.customgroup2.service.api.data.DocMarketType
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
import standin.server.Backend2StateRoutes

/** customgroup and customgroup2 against the stand-in server, which keeps each member's groups. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomGroupsTest {
    @get:Rule
    val rule = StandInServerRule()

    @Test
    fun customGroupKeepsNamesContentAndOrder() = runBlocking {
        startBackend2(rule.server, customGroupServiceModule)
        val web = web<CustomGroupWeb>()
        val state = rule.server.area(Backend2StateRoutes::class.java)
        web.addCustomGroup(CustomGroupType.Stock, "a").getOrThrow()
        web.addCustomGroup(CustomGroupType.Stock, "b").getOrThrow()
        // The test takes group ids from server state in the order added, so a is the first group
        // and b the second.
        val (a, b) = state.customGroups(appId = 7, guid = "guid-11").map { it.first }
        assertTrue(web.updateCustomGroupNameAndContent(CustomGroupType.Stock, b, "b2", listOf("2330", "2317")).getOrThrow())
        // The order is given as ids, b before a, and the state list read next follows it, which is
        // why the names come back as b2 then a.
        web.updateCustomGroupOrder(CustomGroupType.Stock, listOf(b, a)).getOrThrow()
        assertEquals(listOf("b2", "a"), state.customGroups(appId = 7, guid = "guid-11").map { it.second })
        assertEquals(2, web.getCustomGroupListIncludeOrder(CustomGroupType.Stock).getOrThrow().size)
        assertTrue(web.getCustomGroupListIncludeOrderAndContent(CustomGroupType.Stock).isSuccess)
        // Content keeps the stock codes in the order they were sent.
        assertEquals(listOf("2330", "2317"), web.getCustomGroupContent(b).getOrThrow())
        assertTrue(web.deleteCustomGroup(a).getOrThrow())
        // An error part in a 200 body comes back through checkIWithError as ServerException.
        assertEquals(404, (web.getCustomGroupContent(a).exceptionOrNull() as ServerException).code)
        assertTrue(web.searchStocks("23").isSuccess)
    }

    @Test
    fun customGroup2KeepsDocumentsAndTheirOrder() = runBlocking {
        startBackend2(rule.server, customGroup2ServiceModule)
        val web = web<CustomGroup2Web>()
        val a = web.createCustomGroup("a", DocMarketType.Tw).getOrThrow()
        val b = web.createCustomGroup("b", DocMarketType.Tw).getOrThrow()
        web.updateCustomGroup(a.copy(stocks = listOf("2330"))).getOrThrow()
        // Groups are listed in creation order: a shows its updated stocks and b is unchanged. The
        // comparison covers every field of each copy.
        assertEquals(listOf(a.copy(stocks = listOf("2330")), b), web.getCustomGroup(DocMarketType.Tw).getOrThrow())
        web.updateConfiguration(listOf(b, a)).getOrThrow()
        // documentOrder maps each id to its 1-based position in the list sent, so b first gets 1
        // and a second gets 2.
        assertEquals(mapOf(b.id to 1, a.id to 2), web.getUserConfiguration().getOrThrow().documentOrder)
        web.deleteCustomGroup(b.id).getOrThrow()
        // After deletion, the lookup of b fails on the HTTP status rather than on an error part in
        // the body.
        assertEquals(404, (web.getCustomGroup(b.id).exceptionOrNull() as HttpException).code())
    }

    @Test
    fun customGroup2SearchMapsMarketTypes() = runBlocking {
        startBackend2(rule.server, customGroup2ServiceModule)
        val web = web<CustomGroup2Web>()
        // single() also asserts that exactly one match comes back for 2330.
        assertEquals(MarketTypeV2.Tse.Stock, web.searchStocksV2("2330", Language("zh-TW")).getOrThrow().single().marketType)
        // MarketType has no entries, so a V1 search asks for no market types and finds nothing.
        assertTrue(web.searchStocksByMarketTypes("23", listOf(Language("en")), emptyList()).getOrThrow().isEmpty())
    }
}
