/*
 * Seeds 25 public quizzes and one private group, then starts MainActivity and checks its home
 * list. The first page holds 20 rows, and a scroll to the end loads the remaining 5. A row opens
 * BattleActivity for a quiz that can still be played and ResultActivity for one the user finished
 * and cannot repeat; each intent carries the group id as an extra. Rows are clicked through tap,
 * which needs the row's view holder laid out first.
 */
package com.privovio.knowledgeking.view.main

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.connectNetwork
import com.privovio.knowledgeking.nextStarted
import com.privovio.knowledgeking.quiz
import com.privovio.knowledgeking.signIn
import com.privovio.knowledgeking.start
import com.privovio.knowledgeking.view.battle.BattleActivity
import com.privovio.knowledgeking.view.result.ResultActivity
import com.privovio.loginlibrary.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import standin.StandInServerRule
import standin.server.KnowledgeKingRoutes

/** The home list pages through the public quizzes and a tap opens the battle or the result. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val rule = StandInServerRule()

    @Test
    fun listPagesAndTapsOpenBattleOrResult() {
        connectNetwork()
        val member = rule.server.signIn(name = "Ann")
        // Ages run from 60 for Quiz 1 to 1500 for Quiz 25. The asserts below expect Quiz 1 at
        // position 0 and Quiz 2 at position 1.
        val quizzes = (1..25).map { rule.server.quiz("Quiz $it", age = it * 60L) }
        // The non-public group must stay out of the list, so 25 public quizzes give exactly 20
        // rows and then 5 more.
        rule.server.quiz.questionGroups += KnowledgeKingRoutes.QuestionGroup("private", "someone", 0).apply { isPublic = false }
        // Quiz 1 was answered once and can't be played again.
        rule.server.quiz.battles += KnowledgeKingRoutes.Battle("b1", member.guid, quizzes[0].questionGroupId, quizzes[0].problems)
            .apply { isFinish = true; score = 90 }
        // A finished battle and isRepeated false are both set, and the tap on row 0 then expects
        // the result screen rather than a battle.
        quizzes[0].isRepeated = false

        val main = start(MainActivity::class.java)
        val list = main.findViewById<RecyclerView>(R.id.recyclerView_question_list)!!
        // The first page holds 20, which leaves 5 of the 25 for the next page.
        idleUntil { list.adapter?.itemCount == 20 }
        // A fling to the end: the list settles there, and the next page is asked for
        list.smoothScrollToPosition(19)
        // Each pass advances the main looper clock by 100 ms so the smooth scroll can progress and
        // reach the end that asks for the second page.
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); list.adapter?.itemCount == 25 }

        list.scrollToPosition(1)
        // After a jump, the holder exists only once layout has run, so the test waits for it;
        // otherwise the !! in tap would throw.
        idleUntil { list.findViewHolderForAdapterPosition(1) != null }
        tap(list, 1)
        val battle = nextStarted(main)
        assertEquals(BattleActivity::class.java.name, battle.component?.className)
        // The battle intent's key is spelled question_group_Id and the result's key is
        // question_group_id; each assert uses its own spelling.
        assertEquals(quizzes[1].questionGroupId, battle.getStringExtra("question_group_Id"))

        list.scrollToPosition(0)
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        tap(list, 0)
        val result = nextStarted(main)
        assertEquals(ResultActivity::class.java.name, result.component?.className)
        assertEquals(quizzes[0].questionGroupId, result.getStringExtra("question_group_id"))
    }

    /**
     * Clicks constraintLayout_ripple inside the row at the given position. The holder must be laid
     * out, or the first !! throws.
     */
    private fun tap(list: RecyclerView, position: Int) =
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.constraintLayout_ripple)!!.performClick()
}
