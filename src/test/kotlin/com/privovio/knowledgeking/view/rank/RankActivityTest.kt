/*
 * Reaches RankActivity the way the app does. It seeds a one-question quiz with three players'
 * battles, opens ResultActivity, clicks the forward button and starts the intent the result screen
 * sent. The list must order players from the highest score and number them 1 to 3, and the pinned
 * own row repeats the user's name and rank. The tall w400dp-h2400dp screen lets all rows lay out
 * at once.
 */
package com.privovio.knowledgeking.view.rank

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
import com.privovio.knowledgeking.view.result.ResultActivity
import com.privovio.knowledgeking.view.runUntil
import com.privovio.knowledgeking.view.startedBy
import com.privovio.knowledgeking.view.text
import com.privovio.knowledgeking.view.view
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServerRule

/** The ranking, opened from the result screen's forward button. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class RankActivityTest {
    @get:Rule
    val rule = StandInServerRule()

    @Test
    fun listsThePlayersByScoreWithTheOwnRow() {
        val server = rule.server
        val me = server.signedInUser("Ann").guid
        pauseFrames()
        // quizWith takes the question followed by its choices; the result tests show the first
        // choice is treated as the correct one.
        val group = server.quizWith("Capitals", listOf("France?", "Paris", "Rome"))
        server.played(group, server.player("Bob"), 90, "Rome")
        server.played(group, me, 150, "Paris")
        // Scores of 90, 150 and 210 put the user in the middle: 210 ranks 1, 150 ranks 2 and 90
        // ranks 3.
        server.played(group, server.player("Cat"), 210, "Paris")

        val result = start(ResultActivity::class.java, ResultActivity.newIntent(app, null, group.questionGroupId, BattleFrom.MAIN))
        // The forward button is clicked only once the own row shows the user's name, that is once
        // the result data has loaded.
        runUntil { result.view<View>(R.id.include_rank).text(R.id.textView_name) == "Ann" }
        result.view<View>(R.id.imageView_forward).performClick()
        // startedBy returns the intent the result screen started, so the rank screen gets the same
        // extras it would get in the app.
        val rank = start(RankActivity::class.java, startedBy(result))

        val list = rank.view<RecyclerView>(R.id.recycler_view_rank)
        // Waits for three children and no pending layout, so the rows read below hold their final
        // text.
        runUntil { list.childCount == 3 && !list.isLayoutRequested }
        val rows = (0 until 3).map { list.getChildAt(it) }
        assertEquals(listOf("Cat", "Ann", "Bob"), rows.map { it.text(R.id.textView_name) })
        assertEquals(listOf("1", "2", "3"), rows.map { it.text(R.id.textView_rank_card) })
        // Each score text is the label followed by the number.
        assertEquals(listOf("分數 210", "分數 150", "分數 90"), rows.map { it.text(R.id.textView_score_card) })
        val own = rank.view<View>(R.id.include_rank)
        assertEquals("Ann", own.text(R.id.textView_name))
        assertEquals("2", own.text(R.id.textView_rank_card))
    }
}
