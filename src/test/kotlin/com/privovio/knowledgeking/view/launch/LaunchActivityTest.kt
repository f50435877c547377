/*
 * Starts LaunchActivity in Robolectric with the network on and reads which activity it asks for
 * next as the server's sign-in state and remote config change. No sign-in goes to LoginActivity, a
 * sign-in without a name goes to TakeNameActivity, and a named one goes to MainActivity. A
 * maintain status shows a dialog and starts nothing, while forceUpdate offers a store page through
 * a view intent. A quiz link from getSharedLink passes through Main to BattleActivity, and a link
 * that resolves to nothing still reaches Main.
 */
package com.privovio.knowledgeking.view.launch

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.privovio.knowledgeking.DEFAULT_TEMPLATE
import com.privovio.knowledgeking.connectNetwork
import com.privovio.knowledgeking.nextStarted
import com.privovio.knowledgeking.quiz
import com.privovio.knowledgeking.utils.getSharedLink
import com.privovio.knowledgeking.view.battle.BattleActivity
import com.privovio.knowledgeking.signIn
import com.privovio.knowledgeking.start
import com.privovio.knowledgeking.view.login.LoginActivity
import com.privovio.knowledgeking.view.login.TakeNameActivity
import com.privovio.knowledgeking.view.main.MainActivity
import com.privovio.loginlibrary.idleUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServerRule
import standin.server.RemoteConfigRoutes

/** The app's start routes by the user's state and the remote app status; a quiz link opens its battle. */
@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {
    @get:Rule
    val rule = StandInServerRule()

    @Before
    fun online() = connectNetwork()

    private fun launch() = start(LaunchActivity::class.java)

    @Test
    fun routesByLoginAndName() {
        // With no one signed in, the start goes to login.
        assertEquals(LoginActivity::class.java.name, nextStarted(launch()).component?.className)

        rule.server.signIn()
        // After this sign-in the start asks for a name; after the next one, which gives a name, it
        // goes straight to Main.
        assertEquals(TakeNameActivity::class.java.name, nextStarted(launch()).component?.className)

        rule.server.signIn(email = "bob@example.com", name = "Bob")
        assertEquals(MainActivity::class.java.name, nextStarted(launch()).component?.className)
    }

    @Test
    fun maintenanceAndForceUpdateStopTheStart() {
        val config = rule.server.area(RemoteConfigRoutes::class.java).values
        // appStatus is a JSON string in the remote config; maintain shows its title and message
        // and starts no next screen.
        config["appStatus"] = """{"statusName":"maintain","title":"維護中","message":"晚點再來"}"""
        val maintained = launch()
        assertEquals("晚點再來", dialogTitled("維護中").findViewById<TextView>(android.R.id.message)?.text)
        assertNull(shadowOf(maintained).nextStartedActivity)

        config["appStatus"] = """{"statusName":"forceUpdate","title":"請更新","message":"新版本"}"""
        // An activity that handles https view intents is registered so that the update button's
        // intent resolves and is recorded as started.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(ComponentName("com.android.vending", "Store"))
            addIntentFilterForActivity(ComponentName("com.android.vending", "Store"), IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        }
        val updating = launch()
        // The update dialog's negative button opens the app's store page as an ACTION_VIEW intent.
        dialogTitled("請更新").getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        val opened = nextStarted(updating)
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.privovio.knowledgeking", opened.dataString)
    }

    @Test
    fun quizLinkOpensItsBattle() {
        val linked = rule.server.quiz("Linked")
        rule.server.signIn(name = "Ann")
        var link: Uri? = null
        // getSharedLink is a suspend call run to completion here. The link arrives through
        // onSuccessEvent, so the test also waits until it is set.
        runBlocking { getSharedLink(onSuccessEvent = { link = it }, questionGroupId = linked.questionGroupId, template = DEFAULT_TEMPLATE) }
        idleUntil { link != null }

        // The link reaches Main, which then starts the battle for the linked quiz. The extra's key
        // is question_group_Id, with that exact casing.
        val main = nextStarted(start(LaunchActivity::class.java, Intent(Intent.ACTION_VIEW, link)))
        assertEquals(MainActivity::class.java.name, main.component?.className)
        val battle = nextStarted(start(MainActivity::class.java, main))
        assertEquals(BattleActivity::class.java.name, battle.component?.className)
        assertEquals(linked.questionGroupId, battle.getStringExtra("question_group_Id"))

        // a quiz link that resolves to nothing still opens the home page
        val unresolved = nextStarted(start(LaunchActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://quizlink.example/none"))))
        assertEquals(MainActivity::class.java.name, unresolved.component?.className)
    }

    private fun dialogTitled(title: String): AlertDialog {
        // Waits until the latest dialog is an AlertDialog whose title view shows title, then
        // returns that dialog.
        idleUntil {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == title
        }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }
}
