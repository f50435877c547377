/*
 * Opens SearchActivity from MainActivity's search icon and types ids into its field, waiting after
 * each one on the list or on the not-found panel. A private quiz is found by its id, and a tap on
 * it opens BattleActivity with that id. An id no seeded quiz has shows the panel over an empty
 * list. Typing the found id again hides the panel, and a quiz whose start time lies after its
 * creation shows the panel as well.
 */
package com.privovio.knowledgeking.view.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.connectNetwork
import com.privovio.knowledgeking.nextStarted
import com.privovio.knowledgeking.quiz
import com.privovio.knowledgeking.signIn
import com.privovio.knowledgeking.start
import com.privovio.knowledgeking.view.battle.BattleActivity
import com.privovio.knowledgeking.view.main.MainActivity
import com.privovio.loginlibrary.Screen
import com.privovio.loginlibrary.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServerRule

/** A quiz is found by its id, private ones too; an unknown or not yet started id shows "not found". */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    @get:Rule
    val rule = StandInServerRule()

    @Test
    fun findsAQuizByIdAndAnswersUnknownIds() {
        connectNetwork()
        rule.server.signIn(name = "Ann")
        // The quiz is made private after creation, and the search must still find it.
        val secret = rule.server.quiz("Secret").apply { isPublic = false }
        // startTime is set 3600 past createdTime, so this quiz has not started yet.
        val later = rule.server.quiz("Later").apply { startTime = createdTime + 3600 }
        val main = Screen(start(MainActivity::class.java))
        main.click(R.id.imageView_find)
        // The search screen is started from the very intent the search icon's tap sent.
        val search = Screen(start(SearchActivity::class.java, nextStarted(main.activity)))
        val list = search.view<RecyclerView>(R.id.recyclerView_search)
        val notFound = search.view<View>(R.id.constraintLayout_un_search)

        search.type(R.id.editText_search, secret.questionGroupId)
        // Waits for one result and its laid-out holder before the tap.
        idleUntil { list.adapter?.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.constraintLayout_ripple)!!.performClick()
        val battle = nextStarted(search.activity)
        assertEquals(BattleActivity::class.java.name, battle.component?.className)
        assertEquals(secret.questionGroupId, battle.getStringExtra("question_group_Id"))

        // No seeded quiz has this id.
        search.type(R.id.editText_search, "000000000000000000000000")
        idleUntil { notFound.visibility == View.VISIBLE }
        assertEquals(0, list.adapter?.itemCount)
        // Searching the found id again must hide the panel, so the next check starts from GONE.
        search.type(R.id.editText_search, secret.questionGroupId)
        idleUntil { notFound.visibility == View.GONE }
        search.type(R.id.editText_search, later.questionGroupId)
        idleUntil { notFound.visibility == View.VISIBLE }
    }
}
