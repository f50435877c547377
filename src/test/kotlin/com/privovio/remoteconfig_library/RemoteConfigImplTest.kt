/*
 * Robolectric tests of RemoteConfigImpl against the values map served by the local server. A test
 * writes into that map, then calls updateAppConfig, which fetches and activates the values and
 * maps them into an AppConfig and AppStatus. The tests cover a successful fetch, the reuse of
 * fetched values for the same app version, a refetch when the version code changes, a failed fetch
 * that keeps the defaults, and the numeric status codes.
 */
package com.privovio.remoteconfig_library

import android.app.Application
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.privovio.remoteconfig_library.model.config.AppStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.StandInServerRule
import standin.server.RemoteConfigRoutes

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteConfigImplTest {
    @get:Rule
    val rule = StandInServerRule()

    /**
     * Re-read on each access, so writes land in the running server's map.
     */
    private val values get() = rule.server.area(RemoteConfigRoutes::class.java).values
    /**
     * JUnit builds a new test instance per test, so each test gets its own RemoteConfigImpl over
     * the Firebase singleton.
     */
    private val remoteConfig = RemoteConfigImpl(RuntimeEnvironment.getApplication(), FirebaseRemoteConfig.getInstance())

    @Test
    fun updateAppConfigFetchesAndActivatesTheServerValues() = runBlocking {
        // "-2" becomes SuggestUpdate, carrying status_announcement as its text.
        values += mapOf("app_status" to "-2", "status_announcement" to "v2 is out", "chat_url" to "https://chat.example/")

        // getOrThrow unwraps the outer Result; the update result has its own isSuccess flag.
        val result = remoteConfig.updateAppConfig(RemoteConfigSettingImpl(appVersionCode = 101)).getOrThrow()

        assertTrue(result.isSuccess)
        assertEquals(AppStatus.SuggestUpdate("v2 is out"), result.appConfig.appStatus)
        assertEquals("https://chat.example/", result.appConfig.chatConfig.chatUrl)
    }

    @Test
    fun newVersionCodeDropsTheValuesFetchedForTheOldOne() = runBlocking {
        values["app_status"] = "0"
        remoteConfig.updateAppConfig(RemoteConfigSettingImpl(appVersionCode = 201)).getOrThrow()
        values["app_status"] = "1"

        // same version: within the fetch interval, the fetched values stay
        remoteConfig.updateAppConfig(RemoteConfigSettingImpl(appVersionCode = 201)).getOrThrow()
        assertEquals(AppStatus.IsInMaintain(), remoteConfig.getAppStatus())

        // A new version code makes the update fetch again despite the interval. The server's "1",
        // set after the first fetch, replaces "0", giving CanUse.
        remoteConfig.updateAppConfig(RemoteConfigSettingImpl(appVersionCode = 202)).getOrThrow()
        assertEquals(AppStatus.CanUse(), remoteConfig.getAppStatus())
    }

    @Test
    fun failedFetchLeavesTheDefaults() = runBlocking {
        // With the server down, the fetch fails. updateAppConfig returns a failed Result instead
        // of throwing, and the status stays at the default CanUse.
        rule.server.stop()

        val result = remoteConfig.updateAppConfig(RemoteConfigSettingImpl(appVersionCode = 301))

        assertTrue(result.isFailure)
        assertEquals(AppStatus.CanUse(), remoteConfig.getAppStatus())
    }

    @Test
    fun statusCodesMapToTheirStatus() {
        assertEquals(AppStatus.IsUnderReview("a"), AppStatus.create(2, "a"))
        assertEquals(AppStatus.CanUse("a"), AppStatus.create(1, "a"))
        assertEquals(AppStatus.IsInMaintain("a"), AppStatus.create(0, "a"))
        assertEquals(AppStatus.NeedUpdate("a"), AppStatus.create(-1, "a"))
        assertEquals(AppStatus.SuggestUpdate("a"), AppStatus.create(-2, "a"))
        // A code outside -2..2, such as 7, falls back to NeedUpdate.
        assertEquals(AppStatus.NeedUpdate("a"), AppStatus.create(7, "a"))
    }
}
