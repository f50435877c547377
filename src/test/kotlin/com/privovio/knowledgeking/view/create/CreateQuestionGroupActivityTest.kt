/*
 * Walks the quiz creation flow in Robolectric: problem rows on CreateQuestionGroupActivity, then
 * CreateSettingActivity, then upload. After each step it checks what the rule's server stored and
 * which screen the app asks for next. In the problem list, row 0 is the title card and rows 1
 * onward are problems, and the helpers rely on that layout. Each next screen is started by hand
 * from the intent the previous one asked for. The tests cover publishing, a date-range schedule,
 * the block on a problem without an answer, and editing a quiz before it starts.
 */
package com.privovio.knowledgeking.view.create

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.appcompat.app.AlertDialog
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialDatePicker
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.databinding.FragmentCreateQuestionBinding
import com.privovio.knowledgeking.databinding.ItemCreateChoiceBinding
import com.privovio.knowledgeking.databinding.ItemCreateQuestionGroupBinding
import com.privovio.knowledgeking.databinding.ItemQuestionGroupBinding
import com.privovio.knowledgeking.start
import com.privovio.knowledgeking.quiz
import com.privovio.knowledgeking.signedInUser
import com.privovio.knowledgeking.nextStarted
import com.privovio.knowledgeking.type
import com.privovio.knowledgeking.view.create.data.CreateFrom
import com.privovio.knowledgeking.view.create.data.SettingQuestionGroupItem
import com.privovio.knowledgeking.view.main.MainActivity
import com.privovio.knowledgeking.view.main.adapter.QuestionGroupAdapter
import com.privovio.knowledgeking.view.mine.MineActivity
import com.privovio.knowledgeking.withText
import com.privovio.knowledgeking.shows
import com.privovio.loginlibrary.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServerRule
import standin.server.KnowledgeKingRoutes
import java.util.Calendar
import java.util.TimeZone

/**
 * A quiz made on CreateQuestionGroupActivity (the + menu's custom choice), set up and published. A tall
 * screen: the placeholder layouts stack every view of a screen above its list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1800dp")
class CreateQuestionGroupActivityTest {
    @get:Rule
    val rule = StandInServerRule()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every assertion reads the server's current quiz routes.
     */
    private val quizzes get() = rule.server.area(KnowledgeKingRoutes::class.java)

    /**
     * One list holds both the title card and the problem rows; !! fails at once if the screen
     * lacks it.
     */
    private fun rows(activity: Activity): RecyclerView = activity.findViewById(R.id.recyclerView_problem)!!

    /** Fills problem row [index] (1 = first problem): question, answer (when given) and one other choice. */
    private fun fill(activity: Activity, index: Int, question: String, answer: String?, other: String) {
        // Waits until the row at index exists, since a newly added problem's row is bound later.
        idleUntil { rows(activity).childCount > index }
        // Binds the existing row view without inflating it. Only the first other-choice field is
        // filled, so each problem gets exactly one wrong option.
        val row = FragmentCreateQuestionBinding.bind(rows(activity).getChildAt(index))
        row.editTextQuestionTitle.type(question)
        // Passing null leaves the correct-choice field empty, which the missing-answer test needs.
        answer?.let { row.includeCorrectChoice.editTextChoice.type(it) }
        ItemCreateChoiceBinding.bind(row.recyclerViewOtherChoice.getChildAt(0)).editTextChoice.type(other)
    }

    private fun title(activity: Activity) = ItemCreateQuestionGroupBinding.bind(rows(activity).getChildAt(0)).editTextTitle

    /**
     * Returns once the title card and at least one problem row are bound.
     */
    private fun open(from: CreateFrom): CreateQuestionGroupActivity =
        start(CreateQuestionGroupActivity::class.java, CreateQuestionGroupActivity.newIntent(app, from)).also { activity ->
            idleUntil { rows(activity).childCount >= 2 }
        }

    /** A new quiz of two problems, its first step done: the settings step. */
    private fun settingsOfANewQuiz(): CreateSettingActivity {
        val create = open(CreateFrom.CREATE)
        title(create).type("台灣地理")
        fill(create, 1, "最高的山？", "玉山", "雪山")
        // Adds a second problem row, and fill then waits for it at index 2.
        create.findViewById<android.view.View>(R.id.imageView_add_problem)!!.performClick()
        fill(create, 2, "最長的河？", "濁水溪", "淡水河")
        create.findViewById<android.view.View>(R.id.imageView_next_step)!!.performClick()
        // nextStarted gives the intent the create screen asked for, and start builds the settings
        // screen from it.
        val setting = start(CreateSettingActivity::class.java, nextStarted(create))
        // The 15-second option being on screen marks the settings screen as ready.
        idleUntil { setting.window.decorView.shows("15秒") }
        return setting
    }

    @Test
    fun twoProblemsPublishedAndOnTheHomeList() {
        val member = rule.server.signedInUser()
        // Main is created and sent to the background first, so the home intent after upload can be
        // delivered to this same instance.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop() // under the create screens
        shadowOf(app).clearNextStartedActivities() // a jump an earlier test left pending, which Main took
        val setting = settingsOfANewQuiz()
        // Picks the 15-second per-problem limit, later checked as timeLimitSecondPerProblem = 15.
        setting.window.decorView.withText("15秒").performClick()
        setting.findViewById<android.view.View>(R.id.imageView_upload)!!.performClick()

        val home = nextStarted(setting, 20)
        // single() checks that only this quiz was created. Problems keep their entry order, and
        // answerOptions holds only the other choices, never the correct answer.
        val group = quizzes.questionGroups.single()
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertEquals("台灣地理", group.questionGroupName)
        assertEquals(member.guid, group.creatorUserId)
        assertEquals(15, group.timeLimitSecondPerProblem)
        assertEquals(true, group.isPublic)
        assertEquals(listOf("最高的山？" to "玉山", "最長的河？" to "濁水溪"), group.problems.map { it.question to it.correctAnswer })
        assertEquals(listOf(listOf("雪山"), listOf("淡水河")), group.problems.map { it.answerOptions })

        // The one Main (singleTask) takes the intent: onNewIntent, then the try-play prompt
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.packageManager.getActivityInfo(home.component!!, 0).launchMode)
        // After stop(), restart() and resume() are needed before the prompt can show and the home
        // list can load.
        main.newIntent(home).restart().resume()
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals(true, ShadowDialog.getLatestDialog().window!!.decorView.shows("要試玩看看嗎？"))
        val list = main.get().findViewById<RecyclerView>(R.id.recyclerView_question_list)!!
        // The home list loads from the server after resume. Once it has items, it must list only
        // the new quiz.
        idleUntil(20) { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("台灣地理"), (list.adapter as QuestionGroupAdapter).currentList.map { it.questionGroupName })
    }

    @Test
    fun scheduledQuizOpensAndClosesOnUtcPlus8Days() {
        rule.server.signedInUser()
        val setting = settingsOfANewQuiz()
        // After the option is clicked, the view model is fetched through its by-lazy backing field
        // viewModel$delegate, a Lazy whose value is the model. setStarTime is then called with a
        // range, as the picker's OK would.
        setting.window.decorView.withText("指定上架期間").performClick() // opens the date range picker
        // what the picker's OK does, with tomorrow and the day after (the picker gives UTC midnights)
        val viewModel = (CreateSettingActivity::class.java.getDeclaredField("viewModel\$delegate")
            .apply { isAccessible = true }.get(setting) as Lazy<*>).value as CreateSettingViewModel
        // tomorrow is today's UTC midnight plus one day, so the range runs from M + day to M + 2 *
        // day for a UTC midnight M.
        val day = 86_400_000L
        val tomorrow = MaterialDatePicker.todayInUtcMilliseconds() + day
        viewModel.setStarTime(Pair(tomorrow, tomorrow + day), SettingQuestionGroupItem.StartDate.buttonList[1])
        setting.findViewById<android.view.View>(R.id.imageView_upload)!!.performClick()
        nextStarted(setting, 20)

        val group = quizzes.questionGroups.single()
        // utcDay reads the UTC day of year of the picker's millis, and utc8 turns the server's
        // epoch seconds into a UTC+8 calendar.
        val utcDay = { millis: Long -> Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = millis }.get(Calendar.DAY_OF_YEAR) }
        val utc8 = { seconds: Long -> Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00")).apply { timeInMillis = seconds * 1000 } }
        // The start must be 00:00 and the end 23:59 in UTC+8 on the picked days. Example: a start
        // picked as the UTC midnight of day 100 is stored as 00:00 of day 100 at UTC+8, which is
        // 16:00 UTC on day 99.
        assertEquals(listOf(utcDay(tomorrow), 0, 0), utc8(group.startTime!!).run { listOf(get(Calendar.DAY_OF_YEAR), get(Calendar.HOUR_OF_DAY), get(Calendar.MINUTE)) })
        assertEquals(listOf(utcDay(tomorrow + day), 23, 59), utc8(group.endTime!!).run { listOf(get(Calendar.DAY_OF_YEAR), get(Calendar.HOUR_OF_DAY), get(Calendar.MINUTE)) })
    }

    @Test
    fun problemWithoutItsAnswerCannotGoOn() {
        rule.server.signedInUser()
        val create = open(CreateFrom.CREATE)
        title(create).type("沒答案")
        fill(create, 1, "最高的山？", null, "雪山")
        create.findViewById<android.view.View>(R.id.imageView_next_step)!!.performClick()
        // One idle pass lets any started activity be recorded before checking that none was.
        idleUntil { true }
        assertNull(shadowOf(create).nextStartedActivity)

        // Typing only the missing answer into problem row 1 is enough for the next step to open
        // the settings screen.
        FragmentCreateQuestionBinding.bind(rows(create).getChildAt(1)).includeCorrectChoice.editTextChoice.type("玉山")
        create.findViewById<android.view.View>(R.id.imageView_next_step)!!.performClick()
        assertEquals(CreateSettingActivity::class.java.name, nextStarted(create).component!!.className)
    }

    @Test
    fun quizEditedBeforeItStarts() {
        val member = rule.server.signedInUser()
        // Epoch seconds, the unit the quiz's startTime and endTime use.
        val now = System.currentTimeMillis() / 1000
        // The quiz starts one day ahead and ends three days ahead, so it has not started yet when
        // it is edited.
        val group = rule.server.quiz("明天的測驗", creator = member.guid).apply { startTime = now + 86400; endTime = now + 3 * 86400 }
        // The single problem gets two other choices, 3 and 5, and the test later deletes the
        // second.
        group.problems.single().answerOptions = listOf("3", "5")

        // 我的測驗 -> more -> 修改
        val mine = start(MineActivity::class.java, MineActivity.newIntent(app))
        // Page 1 of the pager holds the member's own quizzes in recyclerView_my_test.
        mine.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewpager_mine)!!.currentItem = 1
        idleUntil { (mine.findViewById<RecyclerView>(R.id.recyclerView_my_test)?.childCount ?: 0) > 0 }
        // The first quiz row's more button opens a dialog, and its 修改 entry starts the editor.
        ItemQuestionGroupBinding.bind(mine.findViewById<RecyclerView>(R.id.recyclerView_my_test)!!.getChildAt(0)).imageViewMore.performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.shows("修改") == true }
        ShadowDialog.getLatestDialog().window!!.decorView.withText("修改").performClick()

        val edit = start(CreateQuestionGroupActivity::class.java, nextStarted(mine))
        // Waits until the editor has loaded the quiz, which shows when the title field holds its
        // stored name.
        idleUntil { rows(edit).childCount >= 2 && title(edit).text.toString() == "明天的測驗" }
        title(edit).type("後天的測驗")
        FragmentCreateQuestionBinding.bind(rows(edit).getChildAt(1)).editTextQuestionTitle.type("2+2=?")
        FragmentCreateQuestionBinding.bind(rows(edit).getChildAt(1)).includeCorrectChoice.editTextChoice.type("4")
        val choices = FragmentCreateQuestionBinding.bind(rows(edit).getChildAt(1)).recyclerViewOtherChoice
        // Waits for both existing other choices to be bound before deleting the one at index 1,
        // which is 5.
        idleUntil { choices.childCount >= 2 }
        ItemCreateChoiceBinding.bind(choices.getChildAt(1)).imageViewDelete.performClick() // the wrong answer "5" goes
        edit.findViewById<android.view.View>(R.id.imageView_next_step)!!.performClick()

        val setting = start(CreateSettingActivity::class.java, nextStarted(edit))
        idleUntil { setting.window.decorView.shows("15秒") }
        setting.findViewById<android.view.View>(R.id.imageView_upload)!!.performClick()
        nextStarted(setting, 20)

        // PUT /QuestionGroup/{id} and PUT /Problem: same quiz, same dates, the new title and problem
        assertEquals(listOf(group), quizzes.questionGroups)
        assertEquals("後天的測驗", group.questionGroupName)
        assertEquals(now + 86400, group.startTime)
        assertEquals(now + 3 * 86400, group.endTime)
        assertEquals(listOf("2+2=?" to "4"), group.problems.map { it.question to it.correctAnswer })
        assertEquals(listOf(listOf("3")), group.problems.map { it.answerOptions })
    }
}
