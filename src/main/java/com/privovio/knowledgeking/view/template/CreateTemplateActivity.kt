/*
 * Lets the user build a quiz from a template passed in the intent, handing that template to a Koin
 * view model through parametersOf. Observers turn the view model's LiveData into screen state: a
 * ConcatAdapter that shows the question-group header followed by the problems, the next-step icon,
 * a jump to the setting screen and a two-step tutorial overlay. Pressing back also clears the view
 * model's data, and a tap outside a focused EditText hides the keyboard. Background music plays
 * only between onResume and onPause.
 */
package com.privovio.knowledgeking.view.template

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
import com.privovio.knowledgeking.view.create.data.Problem
import com.privovio.knowledgeking.view.mine.UserInfoViewModel
import com.privovio.knowledgeking.view.template.adapter.TemplateCreateChoiceAdapter
import com.privovio.knowledgeking.view.template.adapter.TemplateCreateProblemAdapter
import com.privovio.knowledgeking.view.template.adapter.TemplateCreateQuestionGroupAdapter
import com.privovio.knowledgeking.view.template.data.CreateTemplateFrom
import com.privovio.knowledgeking.view.template.data.Template
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CreateTemplateActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCreateBattleBinding

    /**
     * Read lazily from the intent on first use. The safe cast gives null when the extra is
     * missing, and that null is then passed to the view model.
     */
    private val template: Template? by lazy {
        intent?.getParcelableExtra<Template>(TEMPLATE) as? Template
    }

    /**
     * The view model is created with the template as its parameter, so the template extra is read
     * at that moment.
     */
    private val viewModel: CreateTemplateQuestionGroupViewModel by viewModel {
        parametersOf(template)
    }

    private val userInfoViewModel: UserInfoViewModel by viewModel()

    /**
     * Falls back to LIST when the extra is absent or of another type.
     */
    private val createTemplateFrom: CreateTemplateFrom by lazy {
        intent?.getSerializableExtra(CREATE_TEMPLATE_FROM) as? CreateTemplateFrom
            ?: CreateTemplateFrom.LIST
    }

    /**
     * Set by initAdapter during onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: TemplateCreateProblemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateBattleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColor(this, R.color.color_5581c3, true)

        // When template is null, Kotlin's nullable toString sends the text "null" as the type.
        EventController.instance.templateBuildEnter(createTemplateFrom.value, template?.type.toString())

        val problemAdapter = initAdapter()
        val questionGroupAdapter = TemplateCreateQuestionGroupAdapter()

        // Both adapters feed one list, so the question-group rows always come before the problem
        // rows.
        binding.recyclerViewProblem.adapter = ConcatAdapter(
            questionGroupAdapter,
            problemAdapter
        )

        // Turns off item animations, so resubmitted lists redraw rows without change animations.
        binding.recyclerViewProblem.itemAnimator = null

        initView()
        observe(problemAdapter, questionGroupAdapter)
    }

    private fun initAdapter(): TemplateCreateProblemAdapter {
        // The adapter decides when to call this lambda; each call asks the view model to recompute
        // isCanNext.
        return TemplateCreateProblemAdapter {
            viewModel.checkIsCanNext()
        }.also {
            adapter = it
        }
    }

    private fun observe(
        adapter: TemplateCreateProblemAdapter,
        createQuestionGroupAdapter: TemplateCreateQuestionGroupAdapter
    ) {
        userInfoViewModel.userInfo.observe(this) { userInfo ->
            viewModel.setUserInfo(userInfo)
            binding.textViewCreator.text =
                String.format(Locale.TAIWAN, "上傳者 %s", userInfo.displayName)
        }
        // An empty list shows the no-problem placeholder, and it is still submitted so any old
        // rows are cleared.
        viewModel.problems.observe(this) {
            binding.constraintLayoutNoProblem.visibility =
                if (it.isEmpty()) View.VISIBLE else View.GONE
            adapter.submitList(it)
        }
        // The emitted title is ignored; the header is rebuilt from getQuestionGroup as a
        // single-item list.
        viewModel.questionGroupTitle.observe(this) {
            createQuestionGroupAdapter.submitList(listOf(viewModel.getQuestionGroup()))
        }
        // This only swaps the icon; the click handler in initView checks isCanNext again.
        viewModel.isCanNext.observe(this) {
            binding.imageViewNextStep.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    if (it) R.drawable.next_step_selected else R.drawable.next_step_unselected
                )
            )
        }
        // Every new emission opens the setting page, whatever the value is; a value already held
        // when observing begins (for example after recreation) is skipped.
        var skipHeldJumpValue = viewModel.isCanJumpSettingPage.value != null
        viewModel.isCanJumpSettingPage.observe(this) {
            if (skipHeldJumpValue) {
                skipHeldJumpValue = false
                return@observe
            }
            startActivity(TemplateCreateSettingActivity.newIntent(this))
        }

        // The first tap on the next text fills in a sample problem and shows the hand hint, then
        // swaps in a new listener so that the second tap closes the overlay. The sample problem is
        // null when the problem list is empty; the card then stays blank, but the overlay still
        // moves to step two.
        viewModel.isShowGuide.observe(this) {
            if (it) {
                val problem = viewModel.getQuestionGroup().problemList.getOrNull(0)
                EventController.instance.templateTutorialEnter()

                binding.constraintLayoutGuide.visibility = View.VISIBLE
                binding.includeTemplateGuideTitle.editTextTitle.setText(viewModel.getQuestionGroup().questionGroupName)

                binding.textViewNextStep.setOnClickListener {
                    setGuideProblemUI(problem)

                    EventController.instance.templateTutorialNext()

                    binding.imageViewHand.visibility = View.VISIBLE
                    binding.includeTemplateGuideTitle.constraintLayout7.visibility = View.INVISIBLE

                    binding.includeTemplateProblem.frameLayout3.visibility = View.VISIBLE
                    binding.textViewGuide.text = "直接「點擊正確答案」\n快速生出測驗問券，給朋友答！"
                    binding.textViewNextStep.text = "知道了，開始製作"
                    binding.textViewNextStep.setOnClickListener {
                        EventController.instance.templateTutorialFinish()
                        binding.constraintLayoutGuide.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Fills the tutorial card with the given problem, titled as "Q1.<description>". A null item
     * leaves the card untouched.
     */
    private fun setGuideProblemUI(item: Problem?) {
        item ?: return
        binding.includeTemplateProblem.editTextQuestionTitle.text =
            String.format(Locale.TAIWAN, "Q%d.%s", 1, item.problemDescription)

        val choices = item.questionOptions ?: listOf()
        // Only the list is copied, not the options, so icClick is set on the same option objects
        // the view model holds.
        val copyChoices = choices.toMutableList()
        // Marks every option that equals the first one: for options [A, B, C], A becomes true and
        // B and C false. For an empty list the loop never runs, so index 0 is never read.
        copyChoices.forEach {
            it?.icClick = it == copyChoices[0]
        }

        // The empty lambda makes taps on the tutorial's choices do nothing.
        val adapter = TemplateCreateChoiceAdapter() {}

        binding.includeTemplateProblem.recyclerViewOtherChoice.adapter = adapter
        binding.includeTemplateProblem.recyclerViewOtherChoice.itemAnimator = null

        adapter.submitList(copyChoices)
    }

    private fun initView() {
        binding.imageViewNextStep.setOnClickListener {
            // Null, before any emission, counts as not allowed.
            if (viewModel.isCanNext.value == true)
                viewModel.nextStep()
        }
        binding.imageViewBack.setOnClickListener {
            onBackPressed()
        }
        binding.imageViewAddProblem.visibility = View.GONE
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super, so data is cleared even though the activity is already finishing.
        viewModel.clearData()
    }

    override fun onResume() {
        super.onResume()
        AudioController.playBackgroundSound(this, MusicType.MAIN)
    }

    override fun onPause() {
        super.onPause()
        AudioController.pauseSound()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // On ACTION_DOWN, a tap outside the focused EditText's visible rectangle clears its focus
        // and hides the keyboard.
        if (event.action == MotionEvent.ACTION_DOWN) {
            // 獲取目前获得焦点的View
            val v: View? = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                // 判斷使用者點擊的點是否在EditText區域之內，若在則不處理
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    v.clearFocus() // 呼叫當前輸入的EditText的失去焦點方法
                    // 關閉鍵盤 強制隱藏鍵盤
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        // The touch is always passed on, so the tapped view still gets it.
        return super.dispatchTouchEvent(event)

    }

    companion object {
        private const val TEMPLATE = "template"
        private const val CREATE_TEMPLATE_FROM = "create_template_from"
        /**
         * Uses the same keys that the lazy template and createTemplateFrom properties read back.
         */
        fun newIntent(
            context: Context,
            template: Template,
            createTemplateFrom: CreateTemplateFrom
        ) = Intent(context, CreateTemplateActivity::class.java)
            .putExtra(TEMPLATE, template)
            .putExtra(CREATE_TEMPLATE_FROM, createTemplateFrom)
    }
}
