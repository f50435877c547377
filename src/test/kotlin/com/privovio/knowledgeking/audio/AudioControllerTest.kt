/*
 * Checks in Robolectric that background music follows the music switch on AudioManageActivity. It
 * records every shadow media player that gets created and tracks those playing the main music
 * resource. The controller is first given the stored settings. Then the screen is built, and its
 * first switch is turned off, on and off again, with an activity pause and resume in between.
 */
package com.privovio.knowledgeking.audio

import androidx.appcompat.widget.SwitchCompat
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.descendants
import com.privovio.knowledgeking.view.setting.AudioManageActivity
import com.privovio.loginlibrary.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.State
import standin.StandInServerRule

/** The background music follows the sound setting (shown on AudioManageActivity, which plays it). */
@RunWith(RobolectricTestRunner::class)
class AudioControllerTest {
    @get:Rule
    val rule = StandInServerRule()

    @Test
    fun musicStartsAndStopsWithTheSoundSetting() {
        // Shadow players need a media info provider before they can take a source, and an empty
        // MediaInfo lets any resource load.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val players = mutableListOf<ShadowMediaPlayer>()
        // Every player created from here on is collected, so the old and new players of the same
        // track can be told apart.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        // the stored settings (both on when never saved), handed to the controller as the app's start does
        AudioController.setBackgroundAudio(false)
        // Playing while background audio is off and then turning it on should leave exactly one
        // main-music player in STARTED once the screen is up.
        AudioController.playBackgroundSound(RuntimeEnvironment.getApplication(), MusicType.MAIN)
        AudioController.setBackgroundAudio(true)
        AudioController.setGameAudio(true)

        val screen = Robolectric.buildActivity(AudioManageActivity::class.java).setup()
        // Re-filters on each call, because turning music back on creates a new player rather than
        // restarting the old one, as the count of two shows.
        val music = { players.filter { it.sourceResId == R.raw.main_bgm } }
        // Waits for both switches to be laid out; the first in view order is taken as the music
        // switch.
        idleUntil { screen.get().window.decorView.descendants().filterIsInstance<SwitchCompat>().size == 2 }
        val musicSwitch = screen.get().window.decorView.descendants().filterIsInstance<SwitchCompat>().first()
        assertEquals(listOf(State.STARTED), music().map { it.state })

        musicSwitch.performClick()
        // Turning music off releases the player, so its shadow reaches END rather than PAUSED.
        idleUntil { music().all { it.state == State.END } }
        musicSwitch.performClick()
        idleUntil { music().count { it.state == State.STARTED } == 1 }
        assertEquals(2, music().size)

        // Pausing the activity pauses the newest player and resuming restarts it, without creating
        // a third one.
        screen.pause()
        assertEquals(State.PAUSED, music().last().state)
        screen.resume()
        assertEquals(State.STARTED, music().last().state)

        musicSwitch.performClick()
        idleUntil { music().all { it.state == State.END } }
    }
}
