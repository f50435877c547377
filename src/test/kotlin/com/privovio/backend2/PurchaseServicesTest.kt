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
import org.junit.Assert.assertFalse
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
    fun activityCountsDaysAndReferralsAndRefusesASecondBonus() = runBlocking {
        val setting = startBackend2(rule.server, activityServiceModule)
        val web = GlobalContext.get().get<ActivityWeb>()
        assertEquals(1, web.getDayCount().getOrThrow().dayCount)
        assertTrue(web.requestBonus(referrerId = 6, eventId = 1).isSuccess)
        // handleNoContent turns the 400 error part into ServerException.
        assertEquals(101, (web.requestBonus(referrerId = 6, eventId = 1).exceptionOrNull() as ServerException).code)
        setting.signIn(memberId = 6, memberGuid = "guid-6")
        assertEquals(1, web.getReferralCount(eventId = 1).getOrThrow().count)
    }

    @Test
    fun billingAnswersUnpaidUntilATestMarksThePurchase() = runBlocking {
        val setting = startBackend2(rule.server)
        val web = BillingWebImpl(backendService<BillingService>(), backendGson(), setting)
        assertEquals(0, web.getAuthStatus().getOrThrow().status)
        assertTrue(web.isReadyToPurchase().getOrThrow())
        assertEquals(0L, web.getHistoryCount(productType = 1, functionIds = 12).getOrThrow())
        assertTrue(web.verifyGoogleInAppReceipt(InAppGoogleReceipt("p", "t")).exceptionOrNull() is ServerException)
        state.markPaid(appId = 9, guid = "guid-11", until = Long.MAX_VALUE)
        assertEquals(1, web.getTargetAppAuthStatus(queryAppId = 9).getOrThrow().status)
        assertEquals(0, web.getAuthStatus().getOrThrow().status)
    }

    @Test
    fun trialHasNoQuotaUntilATestGrantsOne() = runBlocking {
        val setting = startBackend2(rule.server)
        val web = TrialWebImpl(backendGson(), setting, backendService<TrialService>())
        assertFalse(web.setQuotaUsageUse("quiz").getOrThrow().isSuccess!!)
        assertFalse(web.checkTrialTime("quiz").getOrThrow().isInTrial!!)
        state.grantTrial(appId = 7, guid = "guid-11", trialKey = "quiz", quota = 2)
        assertEquals(1, web.setQuotaUsageUse("quiz").getOrThrow().remainQuota)
        assertEquals(1, web.getQuotaTime("quiz").getOrThrow().remainQuota)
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
