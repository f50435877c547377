package com.privovio.backend2

import android.app.Application
import com.privovio.backend2.activity.di.activityServiceModule
import com.privovio.backend2.activity.service.ActivityWeb
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.billing.service.BillingService
import com.privovio.backend2.billing.service.BillingWebImpl
import com.privovio.backend2.billing.service.common.InAppGoogleReceipt
import com.privovio.backend2.trial.service.TrialService
import com.privovio.backend2.trial.service.TrialWebImpl
import com.privovio.backend2.virtualassets.service.VirtualAssetsService
import com.privovio.backend2.virtualassets.service.VirtualAssetsWebImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServerRule
import standin.server.Backend2StateRoutes

/** activity, billing, trial and virtualassets against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseServicesTest {
    @get:Rule
    val rule = StandInServerRule()

    private val state get() = rule.server.area(Backend2StateRoutes::class.java)

    @Test
    fun activityAnswersAndRefusesASecondBonus() = runBlocking {
        startBackend2(rule.server, activityServiceModule)
        val web = GlobalContext.get().get<ActivityWeb>()
        assertTrue(web.getDayCount().isSuccess)
        assertTrue(web.requestBonus(referrerId = 6, eventId = 1).isSuccess)
        // handleNoContent turns the 400 error part into ServerException.
        assertEquals(101, (web.requestBonus(referrerId = 6, eventId = 1).exceptionOrNull() as ServerException).code)
        assertTrue(web.getReferralCount(eventId = 1).isSuccess)
    }

    @Test
    fun billingAnswersUnpaidUntilATestMarksThePurchase() = runBlocking {
        val setting = startBackend2(rule.server)
        val web = BillingWebImpl(backendService<BillingService>(), backendGson(), setting)
        assertEquals(0, web.getAuthStatus().getOrThrow().status)
        assertTrue(web.isReadyToPurchase().getOrThrow())
        assertEquals(0L, web.getHistoryCount(productType = 1, functionIds = 12).getOrThrow())
        assertTrue(web.verifyGoogleInAppReceipt(InAppGoogleReceipt()).exceptionOrNull() is ServerException)
        state.markPaid(appId = 9, guid = "guid-11", until = Long.MAX_VALUE)
        assertEquals(1, web.getTargetAppAuthStatus(queryAppId = 9).getOrThrow().status)
        assertEquals(0, web.getAuthStatus().getOrThrow().status)
    }

    @Test
    fun trialCallsNameTheirTrial() = runBlocking {
        val setting = startBackend2(rule.server)
        val web = TrialWebImpl(backendGson(), setting, backendService<TrialService>())
        assertTrue(web.setQuotaUsageUse("quiz").isSuccess)
        assertTrue(web.checkTrialTime("quiz").isSuccess)
        assertTrue(web.getQuotaTime("quiz").isSuccess)
        // checkResponseBody turns the 400 error part into ServerException.
        assertEquals(1, (web.setQuotaTimeUse("", 5).exceptionOrNull() as ServerException).code)
    }

    @Test
    fun virtualAssetsExchangeARealProductOnly() = runBlocking {
        val setting = startBackend2(rule.server)
        val web = VirtualAssetsWebImpl(setting, backendGson(), backendService<VirtualAssetsService>())
        val id = state.addExchangeProduct(groupId = 7, name = "card", bonus = 30)
        assertEquals("card", web.getExchangeProductList().getOrThrow().list!!.single().name)
        assertTrue(web.getGroupLastExchangeTime(listOf(id)).getOrThrow().lastExchangeTime!!.isEmpty())
        assertTrue(web.exchange(id).isSuccess)
        assertTrue(web.getGroupLastExchangeTime(listOf(id)).getOrThrow().lastExchangeTime!!.containsKey("$id"))
        assertEquals(301, (web.exchange(id + 100).exceptionOrNull() as ServerException).code)
    }
}
