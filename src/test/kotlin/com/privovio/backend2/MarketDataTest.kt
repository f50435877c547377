/*
 * Exercises five market-data services, each started alone with startBackend2 and called through
 * its Web. Several checks rely on the server echoing request values into the reply, so the first
 * cells of a row show which parameters arrived. Error cases check the code carried in
 * ServerException, raised when a reply reports failure in its body.
 */
package com.privovio.backend2

import android.app.Application
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.chipk.di.chipKServiceModule
import com.privovio.backend2.chipk.service.ChipKWeb
import com.privovio.backend2.chipk.service.api.internationalkchart.ProductType
import com.privovio.backend2.dtno.di.dtnoServiceModule
import com.privovio.backend2.dtno.service.DtnoWeb
import com.privovio.backend2.emilystock.di.emilyStockServiceModule
import com.privovio.backend2.emilystock.service.EmilyWeb
import com.privovio.backend2.realtimeaftermarket.di.realTimeAfterMarketServiceModule
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.backend2.videochannel.di.videoChannelServiceModule
import com.privovio.backend2.videochannel.service.VideoChannelWeb
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServerRule

/** chipk, dtno, emilystock, realtimeaftermarket and videochannel against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MarketDataTest {
    @get:Rule
    val rule = StandInServerRule()

    @Test
    fun chipKReadsTablesAndTheBareTitleArray() = runBlocking {
        startBackend2(rule.server, chipKServiceModule)
        val web = web<ChipKWeb>()
        // The first two cells of the only row are the stock id and the count 3 passed in, which
        // proves both parameters were sent.
        assertEquals(listOf("2330", "3"), web.getData("2330", 3).getOrThrow().data!!.single().take(2))
        // Asking for 4 gets 4 rows back.
        assertEquals(4, web.getIndexMain(4).getOrThrow().data!!.size)
        // Here the echo is params first, then fundId: "2330", then "12".
        assertEquals(listOf("2330", "12"), web.getChipKData(fundId = 12, params = "2330").getOrThrow().data!!.single().take(2))
        // The titles come as a bare JSON array, one for each position 1 to 3, each prefixed with
        // the id 8.
        assertEquals(listOf("8-1", "8-2", "8-3"), web.getOfficialStockPickTitle(8).getOrThrow())
        assertTrue(web.getInternationalKChart("GC", ProductType.Index).isSuccess)
    }

    @Test
    fun dtnoTurnsTheKLineTableIntoBars() = runBlocking {
        startBackend2(rule.server, dtnoServiceModule)
        val web = web<DtnoWeb>()
        // number sets the bar count, so asking for 3 gives 3 bars.
        assertEquals(3, web.getKLineData("2330", timeRangeType = 2, number = 3).getOrThrow().size)
        assertTrue(web.getLatestBasicInfo(listOf("2330", "2317"), 1).isSuccess)
    }

    @Test
    fun emilyAnswersForTheCodesAskedAndFailsOnAnErrorPart() = runBlocking {
        startBackend2(rule.server, emilyStockServiceModule)
        val web = web<EmilyWeb>()
        assertTrue(web.getTargetStockInfos(true, listOf("2330", "2317")).isSuccess)
        assertTrue(web.getEmilyCommKeys().isSuccess)
        // An empty code string brings an error part with code 2.
        assertEquals(2, (web.getTargetConstitution(true, "").exceptionOrNull() as ServerException).code)
    }

    @Test
    fun realTimeTicksAndTheirSuccessCheck() = runBlocking {
        startBackend2(rule.server, realTimeAfterMarketServiceModule)
        val web = web<RealTimeAfterMarketWeb>()
        assertTrue(web.getNewTickInfo(listOf("2330", "2317"), listOf(0, 1), true).isSuccess)
        assertTrue(web.getForeignExchangeTicks(listOf("USD" to 1, "JPY" to 1)).isSuccess)
        // checkISuccess turns a body that tells of a failure into ServerException; one such exchange fails them all.
        assertEquals(3, (web.getForeignExchangeTicks(listOf("USD" to 1, "" to 1)).exceptionOrNull() as ServerException).code)
        // An empty stock id gives the same failure code 3.
        assertEquals(3, (web.getMarketNewTick("", "0").exceptionOrNull() as ServerException).code)
        assertTrue(web.getStockDealDetail("2330", perReturnCode = 2, timeCode = 0).isSuccess)
    }

    @Test
    fun videoChannelListsVideosAndReadsAnErrorObject() = runBlocking {
        startBackend2(rule.server, videoChannelServiceModule)
        val web = web<VideoChannelWeb>()
        // amount caps the count, so asking for 2 returns 2 videos.
        assertEquals(2, web.getYoutubeVideos("chan", amount = 2, time = 7_200_000L).getOrThrow().size)
        // amount 0 with no time makes the server answer with an error object, which is read as
        // ServerException.
        assertTrue(web.getYoutubeVideos("chan", amount = 0, time = null).exceptionOrNull() is ServerException)
    }
}
