package com.privovio.knowledgeking.view.template

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.databinding.ItemTemplateBinding
import com.privovio.knowledgeking.databinding.ItemTemplateCreateChoiceBinding
import com.privovio.knowledgeking.databinding.ItemTemplateCreateQuestionBinding
import com.privovio.knowledgeking.shows
import com.privovio.knowledgeking.start
import com.privovio.knowledgeking.signedInUser
import com.privovio.knowledgeking.nextStarted
import com.privovio.knowledgeking.view.main.MainActivity
import com.privovio.knowledgeking.withText
import com.privovio.loginlibrary.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.StandInServerRule
import standin.server.KnowledgeKingRoutes
import standin.server.RemoteConfigRoutes

/** A quiz made from a template: + menu, template list, correct answers picked, seconds, publish. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1800dp")
class TemplateActivityTest {
    @get:Rule
    val rule = StandInServerRule()

    @Test
    fun quizFromATemplatePublished() {
        // The returned member's guid is checked at the end as the group's creator.
        val member = rule.server.signedInUser()
        // the templates of the remote config (examTemplates), fetched as the app's start does
        rule.server.area(RemoteConfigRoutes::class.java).values["examTemplates"] = """{"popUpType":2,"templates":[{"type":2,
            "name":"家人大挑戰","subtitle":"你有多懂我","title":"來測測","questions":[
            {"title":"我最喜歡的顏色？","options":["紅","藍","綠"]},{"title":"我最愛的水果？","options":["芒果","西瓜"]}]}]}"""
        // Only completion is awaited; whether the values took effect shows later as the template
        // list having one row.
        val fetched = FirebaseRemoteConfig.getInstance().fetchAndActivate()
        idleUntil { fetched.isComplete }

        val main = start(MainActivity::class.java, MainActivity.newIntent(RuntimeEnvironment.getApplication()))
        // The add button opens a dialog whose template entry leads on to the template list.
        main.findViewById<View>(R.id.imageView_add)!!.performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.textView_template) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.textView_template)!!.performClick()

        val templates = start(TemplateActivity::class.java, nextStarted(main))
        val list = templates.findViewById<RecyclerView>(R.id.recyclerView_template)!!
        // One row for the one template in the JSON.
        idleUntil { list.childCount == 1 }
        ItemTemplateBinding.bind(list.getChildAt(0)).cardViewTemplate.performClick()

        val create = start(CreateTemplateActivity::class.java, nextStarted(templates))
        val rows = create.findViewById<RecyclerView>(R.id.recyclerView_problem)!!
        // Three rows for two questions: the question rows sit at positions 1 and 2, which answer()
        // is called with below.
        idleUntil { rows.childCount == 3 }
        // Marks the correct answer of the question row at row by tapping the choice whose text
        // matches; first throws NoSuchElementException if none matches.
        fun answer(row: Int, text: String) {
            val choices = ItemTemplateCreateQuestionBinding.bind(rows.getChildAt(row)).recyclerViewOtherChoice
            idleUntil { choices.childCount > 0 }
            (0 until choices.childCount).map { ItemTemplateCreateChoiceBinding.bind(choices.getChildAt(it)).textViewChoice }
                .first { it.text == text }.performClick()
        }
        // Picking 藍 and 芒果 leaves the rest as wrong options, as the last assertion expects: 紅 and
        // 綠 for the first question, 西瓜 for the second.
        answer(1, "藍")
        answer(2, "芒果")
        create.findViewById<View>(R.id.imageView_next_step)!!.performClick()

        val setting = start(TemplateCreateSettingActivity::class.java, nextStarted(create))
        // The seconds choices appear only after the page loads; the 20秒 picked here is later
        // stored as timeLimitSecondPerProblem 20.
        idleUntil { setting.window.decorView.shows("20秒") }
        setting.window.decorView.withText("20秒").performClick()
        setting.window.decorView.withText("公開").performClick() // a template's draft is private
        setting.findViewById<View>(R.id.imageView_upload)!!.performClick()

        // The server is read only after the home intent is started, which follows the upload.
        val home = nextStarted(setting, 20)
        val group = rule.server.area(KnowledgeKingRoutes::class.java).questionGroups.single()
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        // The home page receives the new group's id as trial_play_id.
        assertEquals(group.questionGroupId, home.getStringExtra("trial_play_id"))
        // The name joins the template's name in 【】 with its subtitle: 家人大挑戰 and 你有多懂我 give
        // 【家人大挑戰】你有多懂我.
        assertEquals("【家人大挑戰】你有多懂我", group.questionGroupName)
        assertEquals(true, group.isPublic)
        // questionGroupType 2 matches the template's type in the JSON.
        assertEquals(listOf(2, 20, member.guid), listOf(group.questionGroupType, group.timeLimitSecondPerProblem, group.creatorUserId))
        assertEquals(
            listOf(Triple("我最喜歡的顏色？", "藍", listOf("紅", "綠")), Triple("我最愛的水果？", "芒果", listOf("西瓜"))),
            group.problems.map { Triple(it.question, it.correctAnswer, it.answerOptions) }
        )
    }
}
