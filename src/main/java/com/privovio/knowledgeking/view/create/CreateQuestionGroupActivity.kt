/*
 * Screen for building a question group, with a name header row and a list of problems shown
 * together in one RecyclerView. Edits and taps in the adapters and buttons go to
 * CreateQuestionGroupViewModel. Its LiveData, along with the user info, drives the empty view, the
 * next-step image and the opening of CreateSettingActivity. onCreate inflates the binding before
 * observe runs, because observe writes to views through it. The CreateFrom value from the intent
 * decides whether leaving clears the view model, and it is passed on to the settings screen.
 */
package com.privovio.knowledgeking.view.create

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ConcatAdapter
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.audio.AudioController
import com.privovio.knowledgeking.audio.MusicType
import com.privovio.knowledgeking.databinding.ActivityCreateBattleBinding
import com.privovio.knowledgeking.event.EventController
import com.privovio.knowledgeking.utils.setStatusBarColor
import com.privovio.knowledgeking.view.create.adapter.CreateProblemAdapter
import com.privovio.knowledgeking.view.create.adapter.CreateQuestionGroupAdapter
import com.privovio.knowledgeking.view.create.data.CreateFrom
import com.privovio.knowledgeking.view.mine.UserInfoViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

/**
 * 建立題組頁面
 */
class CreateQuestionGroupActivity : AppCompatActivity() {

    private val viewModel by viewModel<CreateQuestionGroupViewModel>()

    private val userInfoViewModel by viewModel<UserInfoViewModel>()

    private lateinit var adapter: CreateProblemAdapter

    private lateinit var binding: ActivityCreateBattleBinding

    /**
     * A missing or non-CreateFrom extra falls back to CREATE; lazy, so the intent is read only on
     * first use.
     */
    private val from: CreateFrom by lazy {
        intent?.getSerializableExtra(CREATE_FROM) as? CreateFrom ?: CreateFrom.CREATE
    }

    /**
     * Set by the delete callback so the next problems emission scrolls to the deleted row instead
     * of to the end; reset to null right after that scroll.
     */
    private var deletePosition: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateBattleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setStatusBarColor(this, R.color.color_5581c3, true)
        EventController.instance.quizBuildEntered()

        val problemAdapter = initAdapter()
        val createQuestionGroupAdapter = initCreateQuestionGroupAdapter()
        // The name adapter comes first, so the single header row is position 0 and problem rows
        // follow it.
        binding.recyclerViewProblem.adapter = ConcatAdapter(createQuestionGroupAdapter, problemAdapter)
        binding.recyclerViewProblem.itemAnimator = null
        initView()
        observe(problemAdapter, createQuestionGroupAdapter)
    }

    /**
     * 題組名稱
     */
    private fun initCreateQuestionGroupAdapter(): CreateQuestionGroupAdapter {
        // Every name change typed in the header row is pushed straight into the view model.
        return CreateQuestionGroupAdapter {
            viewModel.setQuestionGroupName(it)
        }
    }

    private fun initAdapter(): CreateProblemAdapter {
        adapter = CreateProblemAdapter(
            problemEvent = {
                viewModel.setProblem()
            },
            onDeleteEvent = {
                deletePosition = it.first
                viewModel.deleteProblem(it.second)
            }
        )
        return adapter
    }

    private fun observe(
        problemAdapter: CreateProblemAdapter?,
        createQuestionGroupAdapter: CreateQuestionGroupAdapter
    ) {
        userInfoViewModel.userInfo.observe(this) {
            viewModel.setUserInfo(it)
            binding.textViewCreator.text =
                String.format(Locale.TAIWAN, "上傳者 %s", it.displayName)
        }
        // With no deletion pending, it scrolls to the list size; for example, with 3 problems that
        // is position 3, which is the last problem row, because the header takes position 0.
        viewModel.problems.observe(this) {
            binding.constraintLayoutNoProblem.visibility =
                if (it.isEmpty()) View.VISIBLE else View.GONE

            problemAdapter?.submitList(it)
            binding.recyclerViewProblem.smoothScrollToPosition(deletePosition ?: it.size)
            deletePosition = null
        }
        viewModel.questionGroupTitle.observe(this) {
            // The emitted title is ignored; the view model's whole questionGroup is resubmitted as
            // a one-item list.
            createQuestionGroupAdapter.submitList(listOf(viewModel.questionGroup))
        }
        viewModel.isCanNext.observe(this) { isSelected ->
            val drawable = when (isSelected) {
                true -> R.drawable.next_step_selected
                else -> R.drawable.next_step_unselected
            }
            binding.imageViewNextStep.setImageDrawable(ContextCompat.getDrawable(this, drawable))
        }
        // LiveData hands a new observer its current value, so when a value already exists, that
        // first callback is skipped to avoid reopening settings; every later emission opens
        // settings whatever its value.
        var skipStoredJump = viewModel.isCanJumpSettingPage.value != null
        viewModel.isCanJumpSettingPage.observe(this) {
            if (skipStoredJump) {
                skipStoredJump = false
                return@observe
            }
            startActivity(
                CreateSettingActivity.newIntent(
                    this,
                    from
                )
            )
        }
    }

    private fun initView() {
        binding.imageViewNextStep.setOnClickListener {
            // Only an exact true allows the next step; null or false does nothing.
            if (viewModel.isCanNext.value == true) {
                viewModel.nextStep()
            }
        }

        binding.imageViewAddProblem.setOnClickListener {
            EventController.instance.quizBuildAdd()
            viewModel.addProblem()
        }

        binding.imageViewBack.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Only EDIT mode clears the view model's data on leaving; CREATE keeps it.
        if (from == CreateFrom.EDIT) {
            viewModel.clearData()
        }
    }

    override fun onResume() {
        super.onResume()
        // Music starts in onResume and pauses in onPause, so it plays only while this screen is in
        // the foreground.
        AudioController.playBackgroundSound(
            this,
            MusicType.MAIN
        )
    }

    override fun onPause() {
        super.onPause()
        AudioController.pauseSound()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // A touch-down outside the focused EditText's visible bounds drops its focus and hides the
        // keyboard; raw screen coordinates are checked against its global visible rect.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val v: View? = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    v.clearFocus()
                    val imm: InputMethodManager =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0)
                }
            }
        }
        // The event is always passed on, so the tap still reaches whatever was touched.
        return super.dispatchTouchEvent(event)
    }

    companion object {
        private const val CREATE_FROM = "create_from"

        /**
         * Stores the CreateFrom under the key that the lazy from property reads back.
         */
        fun newIntent(
            context: Context,
            from: CreateFrom
        ): Intent {
            return Intent(context, CreateQuestionGroupActivity::class.java)
                .putExtra(CREATE_FROM, from)
        }
    }
}
