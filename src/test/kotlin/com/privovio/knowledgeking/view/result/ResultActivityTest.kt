/*
 * Opens ResultActivity from an intent built by its own newIntent with BattleFrom.MAIN and checks
 * it against battles seeded on the rule's server. Without a battle id, it shows the podium, the
 * own rank row and one record per problem with its choices. With a battle id, it shows the user's
 * rank among the players and the rates, and hides the podium. Each test waits for layout before
 * reading text, and the tall screen keeps every record on screen.
 */
package com.privovio.knowledgeking.view.result

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.signedInUser
import com.privovio.knowledgeking.start
import com.privovio.knowledgeking.view.app
import com.privovio.knowledgeking.view.battle.data.BattleFrom
import com.privovio.knowledgeking.view.pauseFrames
import com.privovio.knowledgeking.view.played
import com.privovio.knowledgeking.view.player
import com.privovio.knowledgeking.view.quizWith
import com.privovio.knowledgeking.view.runUntil
import com.privovio.knowledgeking.view.text
import com.privovio.knowledgeking.view.view
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServerRule

/** The result of an answered quiz, opened as the home list opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class ResultActivityTest {
    @get:Rule
    val rule = StandInServerRule()

    @Test
    fun showsTheAnswersTheOwnScoreAndTheTopThree() {
        val server = rule.server
        val me = server.signedInUser("Ann").guid
        pauseFrames()
        // There are two problems, each written as a question then its choices, and the first
        // choice is the correct one, as the answer rows below show.
        val group = server.quizWith("Capitals", listOf("France?", "Paris", "Rome"), listOf("Italy?", "Rome", "Oslo"))
        server.played(group, server.player("Bob"), 250, "Paris", "Rome")
        server.played(group, server.player("Cat"), 180, "Paris", "Oslo")
        server.played(group, server.player("Dan"), 90, "Rome", "Oslo")
        // The user's 1200 beats 250, 180 and 90. The podium therefore reads the user, then the 250
        // and 180 players, and the 90 player is left off it.
        server.played(group, me, 1200, "Paris", "Oslo")

        // A null battle id leads to the podium and record view checked below.
        val result = start(ResultActivity::class.java, ResultActivity.newIntent(app, null, group.questionGroupId, BattleFrom.MAIN))
        val records = result.view<RecyclerView>(R.id.recyclerView_battle_record)
        // Waits for two records, one per problem, with layout finished before they are read.
        runUntil { records.childCount == 2 && !records.isLayoutRequested }

        // the top three, the own row (first, with its score)
        val podium = listOf(R.id.include_no1, R.id.include_no2, R.id.include_no3).map { result.view<View>(it).text(R.id.textView_rank_name) }
        assertEquals(listOf("Ann", "Bob", "Cat"), podium)
        val own = result.view<View>(R.id.include_rank)
        assertEquals("1", own.text(R.id.textView_rank_card))
        // The 1200 score is shown with a thousands separator.
        assertEquals("分數 1,200", own.text(R.id.textView_score_card))
        // each problem with its correct answer first, then the own wrong answer
        val answers = (0 until records.childCount).map { row ->
            val choices = records.getChildAt(row).view<RecyclerView>(R.id.recycler_view_choices)
            (0 until choices.childCount).map { choices.getChildAt(it).text(R.id.textView_result_choice) }
        }
        // The user answered the first problem right, so only the answer and the other choice show.
        // On the second problem the user's wrong pick, Oslo, is listed after the answer with the
        // (你) mark.
        assertEquals(listOf("答案：Paris", "Rome"), answers[0])
        assertEquals(listOf("答案：Rome", "(你)：Oslo"), answers[1])
    }

    @Test
    fun afterABattleShowsTheOwnRankAndRates() {
        val server = rule.server
        val me = server.signedInUser("Ann").guid
        pauseFrames()
        val group = server.quizWith("Capitals", listOf("France?", "Paris", "Rome"), listOf("Italy?", "Rome", "Oslo"))
        server.played(group, server.player("Bob"), 250, "Paris", "Rome")
        // played returns the battle id, which newIntent then carries.
        val battleId = server.played(group, me, 150, "Paris", "Oslo")

        val result = start(ResultActivity::class.java, ResultActivity.newIntent(app, battleId, group.questionGroupId, BattleFrom.MAIN))
        val panel = result.view<View>(R.id.constraintLayout_result_battle)
        runUntil { panel.text(R.id.textView_score_mine).isNotEmpty() }
        // The user's 150 is behind the 250, which makes rank 2.
        assertEquals("排行第2", panel.text(R.id.textView_score_mine))
        // One of the user's two answers is right, so the correct rate is 50.
        assertEquals("50", panel.text(R.id.textView_correct_rate))
        // The two players got 3 of 4 answers right: 250 picked Paris and Rome, both correct, and
        // the user picked Paris and Oslo, one correct. That gives the 75% average.
        assertEquals("(平均答對率75%)", panel.text(R.id.textView_average_rate))
        // When a battle id is given, the podium is not shown.
        assertFalse(result.view<View>(R.id.include_no1).isShown)
    }
}
