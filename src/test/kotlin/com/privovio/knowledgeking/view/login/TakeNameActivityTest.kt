/*
 * Checks TakeNameActivity's confirm button against the rule's server. A blank nickname stores
 * nothing. A real one is stored on the server under the signed-in member's guid and written into
 * the app's PreferenceDataStore, and MainActivity then starts with its mask view visible. Sign-in
 * has to happen before the activity starts.
 */
package com.privovio.knowledgeking.view.login

import android.view.View
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.connectNetwork
import com.privovio.knowledgeking.module.PreferenceDataStore
import com.privovio.knowledgeking.nextStarted
import com.privovio.knowledgeking.quiz
import com.privovio.knowledgeking.signIn
import com.privovio.knowledgeking.start
import com.privovio.knowledgeking.view.main.MainActivity
import com.privovio.loginlibrary.Screen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import standin.StandInServerRule

/** A new user's nickname is saved on the server and in the app, then Main opens with its first-use mask. */
@RunWith(RobolectricTestRunner::class)
class TakeNameActivityTest {
    @get:Rule
    val rule = StandInServerRule()

    @Test
    fun nicknameIsSavedAndMainShowsTheMask() {
        connectNetwork()
        val member = rule.server.signIn()
        val screen = Screen(start(TakeNameActivity::class.java))
        // Two spaces count as blank, so after the tap no user exists on the server under the
        // member's guid.
        screen.type(R.id.editText_nickname, "  ")
        screen.click(R.id.textView_sure_and_start)
        assertEquals(null, rule.server.quiz.users[member.guid])

        screen.type(R.id.editText_nickname, "Ann")
        screen.click(R.id.textView_sure_and_start)
        val main = nextStarted(screen.activity)
        assertEquals("Ann", rule.server.quiz.users[member.guid]?.name)
        // Reads the first value of the stored user flow through Koin; runBlocking is needed
        // because first() suspends.
        val stored = runBlocking { KoinJavaComponent.getKoin().get<PreferenceDataStore>().getUserInfo.first() }
        assertEquals("Ann", stored.displayName)
        assertEquals(member.guid, stored.userId)
        assertEquals(MainActivity::class.java.name, main.component?.className)
        // Main is started with the very intent TakeName sent, so the mask is checked on that path.
        assertEquals(View.VISIBLE, start(MainActivity::class.java, main).findViewById<View>(R.id.maskView)!!.visibility)
    }
}
