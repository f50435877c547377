/*
 * Tests four purchase-related services. state is a getter, so each use fetches the
 * Backend2StateRoutes area of the current server again. Tests seed or change server state
 * directly, such as marking a purchase or adding an exchange product, and then check that the Web
 * reflects it. Expected failures are read as ServerException codes.
 */
package com.privovio.backend2

import android.app.Application
import com.privovio.backend2.activity.di.activityServiceModule
import com.privovio.backend2.activity.service.ActivityWeb
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.billing.di.billingServiceModule
import com.privovio.backend2.billing.service.BillingWeb
import com.privovio.backend2.billing.service.common.InAppGoogleReceipt
import com.privovio.backend2.trial.di.trialServiceModule
import com.privovio.backend2.trial.service.TrialWeb
import com.privovio.backend2.virtualassets.di.virtualAssetsServiceModule
import com.privovio.backend2.virtualassets.service.VirtualAssetsWeb
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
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
        val web = web<ActivityWeb>()
        assertTrue(web.getDayCount().isSuccess)
        // The first bonus for referrer 6 and event 1 succeeds, and repeating the same pair is
        // refused with code 101.
        assertTrue(web.requestBonus(referrerId = 6, eventId = 1).isSuccess)
        // handleNoContent turns the 400 error part into ServerException.
        assertEquals(101, (web.requestBonus(referrerId = 6, eventId = 1).exceptionOrNull() as ServerException).code)
        assertTrue(web.getReferralCount(eventId = 1).isSuccess)
    }

    @Test
    fun billingAnswersUnpaidUntilATestMarksThePurchase() = runBlocking {
        startBackend2(rule.server, billingServiceModule)
        val web = web<BillingWeb>()
        // Status 0 is the unpaid answer for the signed-in member's app id 7.
        assertEquals(0, web.getAuthStatus().getOrThrow().status)
        assertTrue(web.isReadyToPurchase().getOrThrow())
        assertEquals(0L, web.getHistoryCount(productType = 1, functionIds = 12).getOrThrow())
        // An empty receipt is refused.
        assertTrue(web.verifyGoogleInAppReceipt(InAppGoogleReceipt()).exceptionOrNull() is ServerException)
        // The purchase is marked for app 9, not the member's app 7. It lasts until Long.MAX_VALUE,
        // so it cannot have lapsed.
        state.markPaid(appId = 9, guid = "guid-11", until = Long.MAX_VALUE)
        assertEquals(1, web.getTargetAppAuthStatus(queryAppId = 9).getOrThrow().status)
        // The member's own app stays at 0 because the mark covers app 9 only.
        assertEquals(0, web.getAuthStatus().getOrThrow().status)
    }

    @Test
    fun trialCallsNameTheirTrial() = runBlocking {
        startBackend2(rule.server, trialServiceModule)
        val web = web<TrialWeb>()
        // All three calls name the trial "quiz"; an empty name is refused below with code 1.
        assertTrue(web.setQuotaUsageUse("quiz").isSuccess)
        assertTrue(web.checkTrialTime("quiz").isSuccess)
        assertTrue(web.getQuotaTime("quiz").isSuccess)
        // checkResponseBody turns the 400 error part into ServerException.
        assertEquals(1, (web.setQuotaTimeUse("", 5).exceptionOrNull() as ServerException).code)
    }

    @Test
    fun virtualAssetsExchangeARealProductOnly() = runBlocking {
        startBackend2(rule.server, virtualAssetsServiceModule)
        val web = web<VirtualAssetsWeb>()
        // addExchangeProduct returns the new product id, which exchange and the last-time lookup
        // use.
        val id = state.addExchangeProduct(groupId = 7, name = "card", bonus = 30)
        assertEquals("card", web.getExchangeProductList().getOrThrow().list!!.single().name)
        // Before any exchange the map is empty. Afterwards it is keyed by the product id as a
        // string.
        assertTrue(web.getGroupLastExchangeTime(listOf(id)).getOrThrow().lastExchangeTime!!.isEmpty())
        assertTrue(web.exchange(id).isSuccess)
        assertTrue(web.getGroupLastExchangeTime(listOf(id)).getOrThrow().lastExchangeTime!!.containsKey("$id"))
        // id + 100 names no product, so the exchange fails with code 301.
        assertEquals(301, (web.exchange(id + 100).exceptionOrNull() as ServerException).code)
    }
}
