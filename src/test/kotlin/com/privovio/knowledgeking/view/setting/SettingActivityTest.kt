package com.privovio.knowledgeking.view.setting

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import com.privovio.knowledgeking.descendants
import com.privovio.knowledgeking.shows
import com.privovio.knowledgeking.start
import com.privovio.knowledgeking.module.PreferenceDataStore
import com.privovio.knowledgeking.signedInUser
import com.privovio.knowledgeking.nextStarted
import com.privovio.knowledgeking.view.login.LoginActivity
import com.privovio.knowledgeking.withText
import com.privovio.loginlibrary.idleUntil
import com.privovio.xlogin.XLoginHelper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.StandInServerRule
import standin.server.KnowledgeKingRoutes

/** The settings page (SettingActivity, opened from the profile page) and the pages it opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class SettingActivityTest {
    @get:Rule
    val rule = StandInServerRule()

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Returns only once the 重新登入 row is shown, so callers may tap any row right after.
     */
    private fun open(): SettingActivity = start(SettingActivity::class.java, SettingActivity.newIntent(app)).also { setting ->
        idleUntil { setting.window.decorView.shows("重新登入") }
    }

    /** Taps the settings row titled [title]. */
    private fun Activity.row(title: String) {
        (window.decorView.withText(title).parent as View).performClick()
        // The condition is already true, so nothing in particular is awaited; the caller's next
        // step relies on whatever idling idleUntil does before its first check.
        idleUntil { true }
    }

    /**
     * Presses the positive button of the latest dialog; that dialog must exist and be an appcompat
     * AlertDialog, or the cast fails.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { true }
    }

    @Test
    fun soundTogglesSaved() {
        rule.server.signedInUser()
        val setting = open()
        setting.row("音效管理")
        // The tap only recorded the intent, so the audio page is built from it here.
        val audio = start(AudioManageActivity::class.java, nextStarted(setting))
        // Waits for exactly two switches, which the destructuring below takes as music, then
        // effects, in view-tree order.
        idleUntil { audio.window.decorView.descendants().filterIsInstance<SwitchCompat>().size == 2 }
        val (music, effects) = audio.window.decorView.descendants().filterIsInstance<SwitchCompat>()
        assertEquals(listOf(true, true), listOf(music.isChecked, effects.isChecked))

        music.performClick()
        val dataStore = getKoin().get<PreferenceDataStore>()
        // Each wait rereads the stored flag through runBlocking until it flips, so a click's write
        // has landed before the next switch is touched.
        idleUntil { !runBlocking { dataStore.getBackgroundAudio.first() } }
        effects.performClick()
        idleUntil { !runBlocking { dataStore.getGameAudio.first() } }
        // Turning music back on checks that the toggle writes true as well as false.
        music.performClick()
        idleUntil { runBlocking { dataStore.getBackgroundAudio.first() } }
    }

    @Test
    fun accountPageOpensInTheBrowserThenLogsOut() {
        rule.server.signedInUser()
        val account = Uri.parse("https://www.account-center.example/identity/account/info")
        // Lets the package manager report an activity for a view intent with this address, so the
        // page has a browser to start.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, account),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        )
        val setting = open()
        setting.row("帳號管理")
        val manage = start(AccountManageActivity::class.java, nextStarted(setting))
        manage.row("刪除帳號 (資料將無法復原)")
        confirm()

        val browser = shadowOf(manage).nextStartedActivityForResult
        assertEquals(account, browser.intent.data)
        // The browser answers RESULT_CANCELED, and the logout is still expected to follow.
        shadowOf(manage).receiveResult(browser.intent, Activity.RESULT_CANCELED, null)
        assertEquals(LoginActivity::class.java.name, nextStarted(manage).component!!.className)
        assertFalse(XLoginHelper.isLogin())
    }

    @Test
    fun logOutClearsThePushTokenAndGoesToLogin() {
        val member = rule.server.signedInUser()
        val quizzes = rule.server.area(KnowledgeKingRoutes::class.java)
        // A non-empty token is seeded so that the logout's clearing shows up as the empty string
        // checked below.
        quizzes.pushTokens[member.guid] = "push-token"
        val setting = open()
        setting.row("重新登入")
        confirm()

        assertEquals(LoginActivity::class.java.name, nextStarted(setting).component!!.className)
        assertEquals("", quizzes.pushTokens[member.guid])
        assertFalse(XLoginHelper.isLogin())
        assertEquals("0", runBlocking { getKoin().get<PreferenceDataStore>().getUserInfo.first().userId })
    }
}
