/*
 * Shows the home list of question groups and sends taps to the battle, result or rank screens,
 * based on each item's pass, repeat and end-time state. MainViewModel supplies the list, paging,
 * draft state, templates and the template-popup flag through LiveData observed once in onCreate;
 * UserInfoViewModel supplies the avatar. Each onResume reads an injected connection flag. When
 * connected, it refreshes both view models, runs any pending JumpHelper action and, if a trial
 * play id arrived, shows a notification prompt (when notifications are off) and then a trial
 * dialog. onNewIntent stores new extras so the following onResume acts on them.
 */
package com.privovio.knowledgeking.view.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.audio.AudioController
import com.privovio.knowledgeking.audio.MusicType
import com.privovio.knowledgeking.data.MainFrom
import com.privovio.knowledgeking.databinding.ActivityMainBinding
import com.privovio.knowledgeking.di.CONNECT_STATUS
import com.privovio.knowledgeking.event.EventController
import com.privovio.knowledgeking.extension.expired
import com.privovio.knowledgeking.extension.photoCircle
import com.privovio.knowledgeking.extension.showAlterDialogRankOrBattle
import com.privovio.knowledgeking.jump.JumpAction
import com.privovio.knowledgeking.jump.JumpHelper
import com.privovio.knowledgeking.utils.openBrowser
import com.privovio.knowledgeking.view.battle.BattleActivity
import com.privovio.knowledgeking.view.battle.data.BattleFrom
import com.privovio.knowledgeking.view.main.adapter.QuestionGroupAdapter
import com.privovio.knowledgeking.view.mine.MineActivity
import com.privovio.knowledgeking.view.mine.UserInfoViewModel
import com.privovio.knowledgeking.view.rank.RankActivity
import com.privovio.knowledgeking.view.result.ResultActivity
import com.privovio.knowledgeking.view.search.SearchActivity
import com.privovio.knowledgeking.view.template.CreateTemplateActivity
import com.privovio.knowledgeking.view.template.data.CreateTemplateFrom
import com.privovio.knowledgeking.view.template.data.Template
import com.privovio.knowledgeking.webview.WebViewActivity
import com.google.firebase.messaging.FirebaseMessaging
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity() {

    private val viewModel: MainViewModel by viewModel()
    private val userViewModel: UserInfoViewModel by viewModel()
    /**
     * Assigned in onCreate before any other member touches a view, so every later method may use
     * it freely.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * Decides two things: whether the name mask is shown at creation, and whether the first list
     * update scrolls to the top.
     */
    var mainFrom: MainFrom = MainFrom.NONE
    /**
     * Set only from a new intent and consumed by connectAction on the next resume; null means no
     * trial prompt.
     */
    private var trialPlayId: String? = null
    /**
     * Limits the CREATE scroll-to-top to the first list commit after the activity is created or a
     * new intent arrives.
     */
    var isFirst = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing or wrongly typed extra falls back to NONE through the safe cast.
        mainFrom =
            intent?.getSerializableExtra(FROM) as? MainFrom ?: MainFrom.NONE

        if (mainFrom == MainFrom.TAKE_NAME) {
            binding.maskView.visibility = View.VISIBLE

        }

        initView()
        // The adapter is built and attached to the RecyclerView before the observers start feeding
        // it lists.
        observe(initAdapter())
        loadMore()
        viewModel.getTemplate()

        FirebaseMessaging.getInstance().token.addOnSuccessListener { pushToken ->
            viewModel.putToken(pushToken)
        }


    }

    /**
     * Warms Glide's cache with both images of every template, so the list and popup images can
     * show without a network wait.
     */
    private fun preloadTemplate(templates: List<Template?>) {
        templates.forEach { template ->
            Glide.with(this)
                .load(template?.listImageURLString)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .preload()

            Glide.with(this)
                .load(template?.popUpImageURLString)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .preload()
        }
    }

    private fun showTrialDialog() {
        // A local copy keeps the id for the button callbacks, because the field is cleared before
        // the user clicks.
        val trialPlayId = trialPlayId
        AlertDialog.Builder(this)
            .setTitle("要試玩看看嗎？")
            .setNeutralButton("不用") { dialog, _ -> dialog.dismiss() }
            .setNegativeButton("分享給好友") { dialog, _ ->
                startActivity(
                    ResultActivity.newIntent(
                        this,
                        questionGroupId = trialPlayId,
                        battleFrom = BattleFrom.CREATE_OR_MY_TEST
                    ))
                // Both action buttons open a screen for the same id; only the share path opens the
                // result screen instead of a battle.
                dialog.dismiss()
            }
            .setPositiveButton("試玩一次") { dialog, _ ->
                startActivity(BattleActivity.newIntent(
                    this,
                    trialPlayId!!,
                    battleFrom = BattleFrom.CREATE_OR_MY_TEST
                ))
                dialog.dismiss()
            }.setCancelable(false)
            .show()
        // Cleared right after the dialog is built, so a later onResume does not show it again; the
        // buttons use the id read above.
        this.trialPlayId = null
    }

    /**
     * Runs on each connected resume and makes a new JumpHelper each time; the Main action leaves
     * the user on this screen.
     */
    private fun dealJumpAction() {
        val jumpHelper = JumpHelper()
        when (val action = jumpHelper.getAction()) {
            is JumpAction.Battle -> {
                startActivity(BattleActivity.newIntent(this, action.questionGroupId, BattleFrom.MAIN))
            }
            is JumpAction.WebView -> openBrowser(action.url)
            is JumpAction.WebViewInApp -> startActivity(WebViewActivity.newIntent(this, action.url, action.title ?: ""))
            is JumpAction.Rank -> startActivity(RankActivity.newIntent(this, questionGroupId = action.questionGroupId))
            JumpAction.Main -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        isConnect()
        AudioController.playBackgroundSound(this, MusicType.MAIN)
    }

    /**
     * Looks up the injected Boolean again on every call, so the refresh button re-checks the
     * current state instead of a cached one.
     */
    private fun isConnect() {
        val isConnect = getKoinScope().get<Boolean>(qualifier = CONNECT_STATUS)
        if (isConnect) {
            connectAction()
        } else {
            binding.includeNoConnect.constraintLayoutUnConnect.visibility = View.VISIBLE
            binding.recyclerViewQuestionList.visibility = View.GONE
            // The retry listener calls this method again; on success connectAction hides the
            // offline layout and refreshes.
            binding.includeNoConnect.buttonRefresh.setOnClickListener {
                isConnect()
            }
        }
    }

    private fun connectAction() {
        // Example: the app returns here with a trial id while notifications are off. The prompt
        // appears, and once the user comes back from settings, onResume runs this check again. The
        // id is still set, so the trial dialog appears if notifications are now on.
        if (trialPlayId != null) {
            Log.d("aaaaaaaaaaa", "!=null")
            if (isOpenNotification()) {
                Log.d("aaaaaaaaaaa", "isOpenNotification")
                showTrialDialog()
            } else {
                Log.d("aaaaaaaaaaa", "notOpenNotification")
                showOpenNotification()
            }
        }
        binding.includeNoConnect.constraintLayoutUnConnect.visibility = View.INVISIBLE
        binding.recyclerViewQuestionList.visibility = View.VISIBLE
        // Both view models reload on every connected resume, so returning from another screen
        // shows fresh list and profile data.
        viewModel.refresh()
        userViewModel.refreshUserInfo()
        dealJumpAction()
    }

    private fun showOpenNotification() {
        AlertDialog.Builder(this)
            .setTitle("發布成功!打開通知還能知道誰正在玩！")
            .setMessage("完全不怕錯過Diss朋友的第一時刻")
            .setNegativeButton("先不要") { _, _ ->
                EventController.instance.broadcastNoAcceptClick()
                // Declining still leads to the trial dialog, which clears trialPlayId so the
                // prompt is not shown again.
                showTrialDialog()
            }
            .setPositiveButton("去打開通知") { _, _ ->
                EventController.instance.broadcastAcceptClick()
                // Opens the system notification settings page for this app package; the trial id
                // stays set until the user comes back.
                val intent = Intent().apply {
                    action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    putExtra("android.provider.extra.APP_PACKAGE", packageName)
                }
                startActivity(intent)
            }
            .setCancelable(false)
            .show()
    }

    private fun isOpenNotification(): Boolean {
        return NotificationManagerCompat.from(this).areNotificationsEnabled()
    }

    private fun loadMore() {
        binding.recyclerViewQuestionList.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Any positive direction asks whether the list can still scroll down, so paging
                // starts only once the bottom is reached, scrolling has stopped and the view model
                // has not flagged everything as loaded.
                if (!recyclerView.canScrollVertically(130)
                    && recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE
                    && !viewModel.isLoaded
                ) {
                    viewModel.loadMore()
                }
            }
        })
    }

    private fun initView() {
        binding.imageViewUser.setOnClickListener { startActivity(MineActivity.newIntent(this)) }
        binding.imageViewAdd.setOnClickListener { showCreateDialog() }
        binding.imageViewFind.setOnClickListener { startActivity(SearchActivity.newIntent(this)) }
    }

    private fun showCreateDialog(
        isBackgroundGray: Boolean = true,
        isCanClick: Boolean = true
    ): CreateDialogFragment {
        // The add icon's on-screen position is passed to the dialog so it can place its content
        // relative to that icon.
        val iamge1 = binding.imageViewAdd
        var location = intArrayOf(0, 0)
        iamge1.getLocationInWindow(location)
        val createDialogFragment = CreateDialogFragment(
            location[0],
            location[1],
            isBackgroundGray,
            isCanClick
        )
        createDialogFragment.show(supportFragmentManager, createDialogFragment.tag)
        return createDialogFragment

    }

    private fun observe(adapter: QuestionGroupAdapter) {
        viewModel.questionGroupList.observe(this) { questionGroupItemList ->
            adapter.submitList(questionGroupItemList)
            {
                if (mainFrom == MainFrom.CREATE && isFirst) {
                    binding.recyclerViewQuestionList.scrollToPosition(0)
                    isFirst = false
                }
            }
        }


        // A draft in progress shows the guide image and the "has draft" add icon.
        viewModel.isDataCreateItem.observe(this) {

            if (it) {

                binding.imageViewGuideCreate.visibility = View.VISIBLE
                binding.imageViewAdd.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.add_question_group_has
                    )
                )
            } else {

                binding.imageViewGuideCreate.visibility = View.GONE
                binding.imageViewAdd.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.add_question_group
                    )
                )
            }
        }

        // The pair holds the template and whether to show it; the template dialog opens only after
        // the user dismisses the guide overlay.
        viewModel.isShowTemplateDialog.observe(this) {
            val templateItem = it.first
            val isShow = it.second
            if (isShow)
                showGuide { showTemplateDialog(templateItem) }
        }

        viewModel.templateList.observe(this) {
            preloadTemplate(it)
        }

        userViewModel.userInfo.observe(this) {
            binding.imageViewPhoto.photoCircle(it.photoUrl)
        }
    }


    /**
     * Each call replaces the previous click listener, so only the latest callback runs when the
     * guide is dismissed.
     */
    private fun showGuide(onClickEvent: () -> Unit) {
        binding.constraintLayoutGuideMain.visibility = View.VISIBLE
        binding.textViewIKnow.setOnClickListener {
            onClickEvent()
            binding.constraintLayoutGuideMain.visibility = View.GONE
        }
    }

    fun showTemplateDialog(template: Template) {
        // The popup event is logged before the dialog shows, using the template type as text.
        EventController.instance.templatePopUp(template.type.toString())
        val templateFragment =
            TemplateDialogFragment(template.popUpImageURLString) {
                startActivity(
                    CreateTemplateActivity.newIntent(
                        this,
                        template,
                        CreateTemplateFrom.POPUP
                    )
                )
            }
        templateFragment.show(supportFragmentManager, templateFragment.tag)
    }

    /**
     * Tapping a list item picks one of three routes, described on the branches below.
     */
    private fun initAdapter(): QuestionGroupAdapter {
        val adapter = QuestionGroupAdapter(
            onClickEvent = { questionGroupItem ->

                if (questionGroupItem.isPass && questionGroupItem.isRepeated && !questionGroupItem.endTime.expired()) {
                    showAlterDialogRankOrBattle(
                        questionGroupItem,
                        BattleFrom.MAIN
                    )
                } else if (questionGroupItem.isPass && !questionGroupItem.isRepeated || questionGroupItem.endTime.expired()) {
                    EventController.instance.quizCompleteOnetime(BattleFrom.MAIN.value)
                    startActivity(ResultActivity.newIntent(this, null, questionGroupItem.questionGroupId, BattleFrom.MAIN))
                } else {
                    startActivity(
                        BattleActivity.newIntent(
                            this,
                            questionGroupItem.questionGroupId,
                            BattleFrom.MAIN
                        )
                    )
                }
            }
        )

        binding.recyclerViewQuestionList.adapter = adapter
        // With no item animator, list updates and page appends redraw without change animations.
        binding.recyclerViewQuestionList.itemAnimator = null
        return adapter
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume, where the main background music starts again.
        AudioController.pauseSound()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later intent reads see the new extras. isFirst is reset so a new CREATE
        // arrival scrolls to the top again.
        setIntent(intent)
        isFirst = true
        mainFrom = (intent?.getSerializableExtra(FROM) as? MainFrom) ?: MainFrom.NONE
        // Read only here, so a trial id in the intent that first creates the activity is not
        // picked up.
        trialPlayId = intent?.getStringExtra(TRIAL_PLAY_ID)


    }

    companion object {
        private const val FROM = "mainFrom"
        private const val TRIAL_PLAY_ID = "trial_play_id"
        fun newIntent(
            context: Context,
            mainFrom: MainFrom = MainFrom.NONE,
            trialPlayId: String? = null
        ): Intent {
            // Both extras are always written; a null trial id is stored as an absent string, which
            // reads back as null.
            val intent =
                Intent(context, MainActivity::class.java).putExtra(FROM, mainFrom)
                    .putExtra(TRIAL_PLAY_ID, trialPlayId)
            return intent
        }
    }
}
