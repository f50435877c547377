/*
 * Runs the home screen under Robolectric against the rule's server, which each test seeds with a
 * signed-in member and quizzes. The tests check that the quiz list pages 20 then 25 rows, leaves
 * out a private group, and sends taps to the battle or the result. They also check that a recycled
 * row loses the ending-soon look, and that the create menu and the template popup are gone after
 * the activity is recreated.
 */
package com.privovio.knowledgeking.view.main

import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.databinding.ItemQuestionGroupBinding
import com.privovio.knowledgeking.connectNetwork
import com.privovio.knowledgeking.nextStarted
import com.privovio.knowledgeking.quiz
import com.privovio.knowledgeking.signIn
import com.privovio.knowledgeking.start
import com.privovio.knowledgeking.view.battle.BattleActivity
import com.privovio.knowledgeking.view.result.ResultActivity
import com.privovio.knowledgeking.view.template.data.Template
import com.privovio.loginlibrary.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
        // Quiz n gets age n*60, so Quiz 1 is the youngest and Quiz 25 the oldest; the taps below
        // expect quizzes[0] at position 0, so the list puts newest first.
        val quizzes = (1..25).map { rule.server.quiz("Quiz $it", age = it * 60L) }
        // The server now holds 26 groups, yet the list is expected to reach only 25, so this
        // private one must stay out of it.
        rule.server.quiz.questionGroups += KnowledgeKingRoutes.QuestionGroup("private", "someone", 0).apply { isPublic = false }
        // Quiz 1 was answered once and can't be played again.
        rule.server.quiz.battles += KnowledgeKingRoutes.Battle("b1", member.guid, quizzes[0].questionGroupId, quizzes[0].problems)
            .apply { isFinish = true; score = 90 }
        // Together with the finished battle above, this is what sends a tap on Quiz 1 to the
        // result screen instead of a new battle.
        quizzes[0].isRepeated = false

        val main = start(MainActivity::class.java)
        val list = main.findViewById<RecyclerView>(R.id.recyclerView_question_list)!!
        idleUntil { list.adapter?.itemCount == 20 }
        // A fling to the end: the list settles there, and the next page is asked for
        list.smoothScrollToPosition(19)
        // Each check advances the main looper by 100 ms so the smooth scroll can progress; the
        // first page's 20 plus the 5 remaining quizzes give 25.
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); list.adapter?.itemCount == 25 }

        list.scrollToPosition(1)
        // findViewHolderForAdapterPosition returns null until the row is laid out again after the
        // scroll, hence the wait.
        idleUntil { list.findViewHolderForAdapterPosition(1) != null }
        tap(list, 1)
        val battle = nextStarted(main)
        assertEquals(BattleActivity::class.java.name, battle.component?.className)
        assertEquals(quizzes[1].questionGroupId, battle.getStringExtra("question_group_Id"))

        list.scrollToPosition(0)
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        tap(list, 0)
        val result = nextStarted(main)
        assertEquals(ResultActivity::class.java.name, result.component?.className)
        assertEquals(quizzes[0].questionGroupId, result.getStringExtra("question_group_id"))
    }

    @Test
    fun aRowReusedAfterAQuizEndingSoonGetsItsPlainBackground() {
        connectNetwork()
        rule.server.signIn(name = "Ann")
        val day = 24 * 3600L
        // Created 2 days ago and ending 2 days plus 5 hours after creation, this quiz ends about 5
        // hours from now.
        rule.server.quiz("Ending", age = 2 * day).apply { endTime = createdTime + 2 * day + 5 * 3600 }
        rule.server.quiz("Open", age = 3 * day)
        val main = start(MainActivity::class.java)
        val list = main.findViewById<RecyclerView>(R.id.recyclerView_question_list)!!
        idleUntil { list.adapter?.itemCount == 2 }
        val adapter = list.adapter!!
        // One holder made outside the list and bound twice, first to the ending quiz and then to
        // the open one, imitates a recycled row.
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(0))
        val binding = ItemQuestionGroupBinding.bind(holder.itemView)
        adapter.bindViewHolder(holder, 0)
        assertEquals("Ending", binding.textViewTitle.text)
        adapter.bindViewHolder(holder, 1)
        val plain = main.getDrawable(R.drawable.radius_30dp) as GradientDrawable
        // The rebound row must show the same color as the plain radius_30dp drawable, so the
        // binder has to reset the background, not only change it for ending quizzes.
        assertEquals(plain.color!!.defaultColor, (binding.questionGroupBackground.background as GradientDrawable).color!!.defaultColor)
    }

    @Test
    fun createMenuAndTemplatePopupCloseWhenTheScreenIsRebuilt() {
        connectNetwork()
        rule.server.signIn(name = "Ann")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().findViewById<View>(R.id.imageView_add)!!.performClick()
        controller.get().showTemplateDialog(Template(null, "家人大挑戰", null, null, null, null, null, 2))
        // The + button opens the create menu and showTemplateDialog the template popup, giving two
        // dialog fragments before the rebuild.
        idleUntil { controller.get().supportFragmentManager.fragments.filterIsInstance<DialogFragment>().size == 2 }
        controller.recreate()
        idleUntil { true }
        assertEquals(emptyList<DialogFragment>(), controller.get().supportFragmentManager.fragments.filterIsInstance<DialogFragment>())
    }

    private fun tap(list: RecyclerView, position: Int) =
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.constraintLayout_ripple)!!.performClick()
}
