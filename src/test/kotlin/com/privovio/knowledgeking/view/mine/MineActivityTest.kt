/*
 * Runs the profile screen against the rule's server and reads the server's quiz state through the
 * KnowledgeKingRoutes area. The photo test follows a change from the pick intent through upload to
 * the URL saved in the preference store and on the server. Other tests cover the answered-quizzes
 * tab and, on the second tab, copying an own quiz's id and deleting it through the row menu. They
 * also check that this menu closes when the activity is recreated. Native graphics mode gives real
 * bitmaps, which the photo test needs to write and compress a JPEG.
 */
package com.privovio.knowledgeking.view.mine

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.databinding.ItemMoreTextBinding
import com.privovio.knowledgeking.databinding.ItemQuestionGroupBinding
import com.privovio.knowledgeking.start
import com.privovio.knowledgeking.module.PreferenceDataStore
import com.privovio.knowledgeking.quiz
import com.privovio.knowledgeking.signedInUser
import com.privovio.loginlibrary.idleUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.StandInServerRule
import standin.server.KnowledgeKingRoutes
import java.io.File

/** The profile page (MineActivity, opened from the home page's user icon) and its two tabs. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MineActivityTest {
    @get:Rule
    val rule = StandInServerRule()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Holds users, battles and question groups on the server side; the assertions read it after
     * each action.
     */
    private val quizzes get() = rule.server.area(KnowledgeKingRoutes::class.java)

    private fun open(): MineActivity = start(MineActivity::class.java, MineActivity.newIntent(app))

    /**
     * Nullable because the tab holding the list may not be created yet; callers wait with a safe
     * call until it is.
     */
    private fun list(activity: Activity, id: Int): RecyclerView? = activity.findViewById(id)

    @Test
    fun namePhotoUploadAndTheNewPhotoSaved() {
        val member = rule.server.signedInUser("小明")
        val activity = open()
        // The name arrives from the server, so the check waits for it instead of reading it at
        // once.
        idleUntil { activity.findViewById<TextView>(R.id.textView_name)!!.text == "小明" }

        activity.findViewById<android.view.View>(R.id.imageView_edit_photo)!!.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val file = File(app.cacheDir, "photo.jpg")
        // A 1280×720 image at JPEG quality 100 is written to the cache directory, so the picked
        // file is a real, sizeable photo.
        file.outputStream().use { Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, it) }
        // Answers the pick request with the file's Uri, as a gallery would.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))

        // compressed, uploaded (PUT /upload), put as the user's photo (PUT /User/me), fetched again into the store
        val dataStore = getKoin().get<PreferenceDataStore>()
        idleUntil(20) { runBlocking { dataStore.getUserInfo.first().photoUrl }?.startsWith(rule.server.url + "images/") == true }
        val photo = runBlocking { dataStore.getUserInfo.first().photoUrl }
        // The URL kept in the store must be the one the server now holds as the user's thumbNail,
        // while the name stays as it was.
        assertEquals(photo, quizzes.users[member.guid]!!.thumbNail)
        assertEquals("小明", quizzes.users[member.guid]!!.name)
    }

    @Test
    fun answeredQuizzesListed() {
        val member = rule.server.signedInUser()
        val answered = rule.server.quiz("動物常識")
        rule.server.quiz("沒作答的")
        // Only this quiz gets a finished battle by the member, so exactly one row is expected.
        quizzes.battles += KnowledgeKingRoutes.Battle("b1", member.guid, answered.questionGroupId, answered.problems).apply { isFinish = true }

        val activity = open()
        // the first tab, 測驗紀錄 (GET /QuestionGroup/answeredQuestionGroup?answeredBy=me)
        idleUntil { (list(activity, R.id.recyclerView_record)?.childCount ?: 0) > 0 }
        val record = list(activity, R.id.recyclerView_record)!!
        assertEquals(1, record.adapter!!.itemCount)
        assertEquals("動物常識", ItemQuestionGroupBinding.bind(record.getChildAt(0)).textViewTitle.text)
    }

    @Test
    fun ownQuizMenuClosesWhenTheScreenIsRebuilt() {
        val member = rule.server.signedInUser()
        rule.server.quiz("我的", creator = member.guid)
        val controller = Robolectric.buildActivity(MineActivity::class.java, MineActivity.newIntent(app)).setup()
        // Page 1 is the tab listing the member's own quizzes.
        controller.get().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewpager_mine)!!.currentItem = 1
        idleUntil { (list(controller.get(), R.id.recyclerView_my_test)?.childCount ?: 0) == 1 }
        ItemQuestionGroupBinding.bind(list(controller.get(), R.id.recyclerView_my_test)!!.getChildAt(0)).imageViewMore.performClick()
        idleUntil { controller.get().supportFragmentManager.fragments.any { it is DialogFragment } }
        controller.recreate()
        idleUntil { true }
        // After the rebuild no dialog fragment may remain, the row menu included.
        assertTrue(controller.get().supportFragmentManager.fragments.none { it is DialogFragment })
    }

    @Test
    fun ownQuizIdCopiedAndDeleted() {
        val member = rule.server.signedInUser()
        // keep is given the greater age, which makes gone the newer of the two.
        val keep = rule.server.quiz("留下的", age = 60, creator = member.guid)
        val gone = rule.server.quiz("要刪的", creator = member.guid)
        val activity = open()
        activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewpager_mine)!!.currentItem = 1
        idleUntil { (list(activity, R.id.recyclerView_my_test)?.childCount ?: 0) == 2 }
        val mine = list(activity, R.id.recyclerView_my_test)!!
        // newest first: the row of the quiz to delete is on top
        val row = mine.getChildAt(0)
        assertEquals("要刪的", ItemQuestionGroupBinding.bind(row).textViewTitle.text)

        // Opens the row's more menu, waits until the menu's list has items, then clicks the one
        // whose text equals title; first throws if none matches.
        fun menu(title: String) {
            ItemQuestionGroupBinding.bind(row).imageViewMore.performClick()
            idleUntil { (ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.recycler_view_more)?.childCount ?: 0) > 0 }
            val items = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_view_more)!!
            (0 until items.childCount).map { ItemMoreTextBinding.bind(items.getChildAt(it)).textViewMoreText }
                .first { it.text == title }.performClick()
            idleUntil { true }
        }

        // a tap on a running quiz of the user's own copies its id
        ItemQuestionGroupBinding.bind(row).constraintLayoutRipple.performClick()
        idleUntil { true }
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copy puts the quiz id, not its title, as the clip's first item.
        assertEquals(gone.questionGroupId, clipboard.primaryClip!!.getItemAt(0).text)

        // Choosing delete opens a confirmation AlertDialog, whose positive button, clicked next,
        // carries out the deletion.
        menu("刪除")
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { mine.adapter!!.itemCount == 1 }
        // On the server only keep is left, matching the list's single remaining row.
        assertEquals(listOf(keep), quizzes.questionGroups)
        assertTrue(gone !in quizzes.questionGroups)
    }
}
