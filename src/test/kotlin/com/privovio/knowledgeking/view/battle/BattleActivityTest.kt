/*
 * Runs BattleActivity in Robolectric against the rule's quiz server, starting it with the same
 * intent the home list uses and reading its views through its binding. A lazily built
 * three-question quiz backs most tests, and each test begins with a signed-in member. The tests
 * cover scoring and the answers the server keeps, and the notifications posted on pause and on
 * task removal. They also cover closing on an empty or refused quiz, and the alert shown offline.
 */
package com.privovio.knowledgeking.view.battle

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.privovio.knowledgeking.databinding.ItemChoiceBinding
import com.privovio.knowledgeking.notification.PushNotificationPayload
import com.privovio.knowledgeking.quiz
import com.privovio.knowledgeking.service.KnowledgeKingBattleService
import com.privovio.knowledgeking.signedInUser
import com.privovio.knowledgeking.view.app
import com.privovio.knowledgeking.view.battle.adapter.ChoiceAdapter
import com.privovio.knowledgeking.view.battle.data.BattleFrom
import com.privovio.knowledgeking.view.battle.data.ChoiceState
import com.privovio.knowledgeking.view.launch.LaunchActivity
import com.privovio.knowledgeking.view.pauseFrames
import com.privovio.knowledgeking.view.played
import com.privovio.knowledgeking.view.quizWith
import com.privovio.knowledgeking.view.result.ResultActivity
import com.privovio.knowledgeking.view.runUntil
import com.privovio.knowledgeking.view.startedBy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import standin.StandInServerRule
import standin.server.KnowledgeKingRoutes
import java.time.Duration

/** A timed battle, from the intent the home list starts it with, against the stand-in quiz server. */
@RunWith(RobolectricTestRunner::class)
class BattleActivityTest {
    @get:Rule
    val rule = StandInServerRule()

    /**
     * Lazy, so the quiz is created on the rule's server only once the rule is active, and only in
     * tests that use it. Each list gives the question, then the correct choice, then the wrong
     * ones.
     */
    private val quiz by lazy {
        rule.server.quizWith(
            "Capitals",
            listOf("France?", "Paris", "Rome", "Madrid"),
            listOf("Italy?", "Rome", "Paris", "Oslo"),
            listOf("Norway?", "Oslo", "Rome", "Paris")
        )
    }

    /**
     * Guid of the signed-in member, needed to record an earlier play under that member.
     */
    private lateinit var me: String

    @Before
    fun signIn() {
        me = rule.server.signedInUser("Ann").guid
        pauseFrames()
    }

    /**
     * Defaults to the shared quiz; setup() takes the activity through create, start and resume.
     */
    private fun startBattle(id: String = quiz.questionGroupId) =
        Robolectric.buildActivity(BattleActivity::class.java, BattleActivity.newIntent(app, id, BattleFrom.MAIN)).setup()

    /**
     * A getter, so each use reads the current shadow of the notification manager.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    private fun BattleActivity.question() = binding.textViewQuestion.text.toString()

    /**
     * Parses the countdown text as whole seconds, and throws if the view holds anything else.
     */
    private fun BattleActivity.seconds() = binding.textViewCountdown.text.toString().toInt()

    /** Taps [choice] once the list shows it unanswered (the list diffs off the main thread). */
    private fun BattleActivity.tap(choice: String) {
        val adapter = binding.recyclerViewChoice.adapter as ChoiceAdapter
        // First waits for the adapter's submitted list to show the choice as unanswered, then for
        // layout to settle so that every adapter item has a bound child view.
        runUntil { adapter.currentList.any { it.choiceString == choice && it.choiceState == ChoiceState.NONE } }
        val list = binding.recyclerViewChoice
        runUntil { !list.isLayoutRequested && list.childCount == adapter.itemCount }
        val rows = (0 until list.childCount).map { ItemChoiceBinding.bind(list.getChildAt(it)) }
        // single() fails if no row, or more than one, shows the choice text. The click goes to the
        // row's ripple layout, which is the clickable part.
        rows.single { it.textViewChoice.text == choice }.constraintLayoutRipple.performClick()
    }

    @Test
    fun playsRightWrongAndTimedOutAnswersAndTheServerKeepsScoreAndAnswers() {
        val battle = startBattle().get()
        runUntil { battle.question() == "France?" }
        assertEquals("題目 1 / 3", battle.binding.textViewProblemIndex.text.toString())
        // Advances the main looper by two seconds so the countdown has moved before the answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The seconds left, read just before the tap, feed both the expected score and the stored
        // time.
        val left = battle.seconds()
        battle.tap("Paris")
        // 45 points plus 55 scaled by the seconds left of 10
        val score = (left / 10.0 * 55 + 45).toInt()
        // With 8 seconds left, the expected text is 分數 89, from 8 / 10.0 * 55 + 45 = 89.0,
        // truncated.
        assertEquals("分數 $score", battle.binding.textViewScore.text.toString())

        runUntil { battle.question() == "Italy?" }
        // A wrong tap adds nothing, so the final score stays equal to the first answer's.
        battle.tap("Paris")
        runUntil { battle.question() == "Norway?" }
        // The third question is left unanswered until the countdown reads 0, which ends the battle
        // and asks for the next screen.
        runUntil { battle.binding.textViewCountdown.text == "0" }
        val next = startedBy(battle)

        // single() checks that exactly one battle was recorded for this run.
        val stored = rule.server.quiz.battles.single()
        assertEquals(ResultActivity::class.java.name, next.component!!.className)
        assertEquals(stored.battleId, next.getStringExtra("battle_id"))
        assertTrue(battle.isFinishing)
        assertTrue(stored.isFinish)
        assertEquals(score, stored.score)
        assertEquals(listOf(true, false, false), stored.answers.map { it.isCorrect })
        // A timed-out answer is stored as an empty string and counted as wrong.
        assertEquals(listOf("Paris", "Paris", ""), stored.answers.map { it.userAnswer })
        // The stored time is the seconds used, 10 minus those left; with 8 left it is 2.
        assertEquals(10 - left, stored.answers[0].second)
    }

    @Test
    fun leavingPostsTheReminderAndRemovingTheTaskTheInterruptedNotice() {
        val controller = startBattle()
        runUntil { controller.get().question() == "France?" }
        // Pausing while a question shows posts the reminder, which names the quiz and whose tap
        // intent carries fcm_from = pause.
        controller.pause()
        val manager = notifications
        val reminder = manager.getNotification(111111)
        assertTrue(reminder.extras.getString(Notification.EXTRA_TEXT)!!.contains("Capitals"))
        assertEquals("pause", shadowOf(reminder.contentIntent).savedIntent.getStringExtra("fcm_from"))

        // The service started with the quiz hears the task removed.
        val serviceIntent = shadowOf(app as android.app.Application).nextStartedService
        // The intent the battle started its service with is replayed into a built service.
        // onTaskRemoved is then called as the system does when the task is removed.
        val service = Robolectric.buildService(KnowledgeKingBattleService::class.java, serviceIntent).create().startCommand(0, 1).get()
        service.onTaskRemoved(null)
        // Task removal cancels the reminder and posts the interrupted notice under its own id.
        assertNull(manager.getNotification(111111))
        val notice = manager.getNotification(222222)
        assertTrue(notice.extras.getString(Notification.EXTRA_TEXT)!!.contains("Capitals"))
        val opened = shadowOf(notice.contentIntent).savedIntent
        assertEquals(LaunchActivity::class.java.name, opened.component!!.className)
        val parameter = opened.getParcelableExtra<PushNotificationPayload>("foreground_notification_payload")!!.parameter
        // strict JSON, as a push's parameter is
        val json = Gson().getAdapter(JsonObject::class.java).fromJson(parameter)
        // The payload parses to type 3, the quiz id and from = close.
        assertEquals(3, json["type"].asInt)
        assertEquals(quiz.questionGroupId, json["id"].asString)
        assertEquals("close", json["from"].asString)
    }

    @Test
    fun aBattleWithoutProblemsOrRefusedClosesWithoutTheReminder() {
        // A quiz with no problems makes the activity show an error toast and finish, and pausing
        // it afterwards must post no reminder.
        val empty = startBattle(rule.server.quizWith("Empty").questionGroupId)
        runUntil { empty.get().isFinishing }
        assertEquals("發生錯誤請稍後再試", ShadowToast.getTextOfLatestToast())
        empty.pause()
        assertNull(notifications.getNotification(111111))

        // answered once already, and not repeatable
        val once = rule.server.quizWith("Once", listOf("France?", "Paris", "Rome")).apply { isRepeated = false }
        // Records one finished play of 100 points by this member, so the quiz, which is not
        // repeatable, is refused.
        rule.server.played(once, me, 100, "Paris")
        val refused = startBattle(once.questionGroupId)
        // The refusal is shown as an AlertDialog, and its negative button closes the battle.
        runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        runUntil { refused.get().isFinishing }
        refused.pause()
        assertNull(notifications.getNotification(111111))
        // Only the earlier play exists for that quiz, so the refused start recorded no battle.
        assertEquals(1, rule.server.area(KnowledgeKingRoutes::class.java).battles.count { it.targetId == once.questionGroupId })
    }

    @Test
    fun offlineTheReconnectAlertClosesTheBattle() {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Empty capabilities on the active network make the device look offline before the
        // activity starts.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val offline = startBattle()
        runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Pressing the alert's positive button closes the battle with the no-network toast.
        runUntil { offline.get().isFinishing }
        assertEquals("無網路連線", ShadowToast.getTextOfLatestToast())
    }
}
