/*
 * Runs a timed quiz battle screen. It reads a question group id and an origin from the launching
 * intent, builds the view model from them, and binds the view model's live data to the question
 * text, choice list, countdown, score and result navigation. Choice taps stop the progress
 * animation and go to the view model, which emits the next question, feedback sounds or the jump
 * to the result screen. A connection flag read once at creation decides whether any observer is
 * registered. While isPushNotification stays set, each pause posts a reminder notification;
 * tapping it reopens this activity, and onNewIntent forwards its extra as a click event.
 */
package com.privovio.knowledgeking.view.battle

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.privovio.knowledgeking.audio.AudioController
import com.privovio.knowledgeking.audio.MusicType
import com.privovio.knowledgeking.databinding.ActivityAnswerBinding
import com.privovio.knowledgeking.di.CONNECT_STATUS
import com.privovio.knowledgeking.event.EventController
import com.privovio.knowledgeking.extension.photoCircle
import com.privovio.knowledgeking.extension.setVibrate
import com.privovio.knowledgeking.notification.NotificationHelper
import com.privovio.knowledgeking.service.KnowledgeKingBattleService
import com.privovio.knowledgeking.utils.toast
import com.privovio.knowledgeking.view.CustomDecoration
import com.privovio.knowledgeking.view.battle.adapter.ChoiceAdapter
import com.privovio.knowledgeking.view.battle.data.BattleFrom
import com.privovio.knowledgeking.view.mine.UserInfoViewModel
import com.privovio.knowledgeking.view.result.ResultActivity
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BattleActivity : AppCompatActivity() {
    companion object {
        private const val QUESTION_GROUP_ID = "question_group_Id"
        private const val BATTLE_FROM = "battle_from"
        private const val FCM_FROM = "fcm_from"

        /**
         * Starts a battle for one question group; battleFrom travels as a Serializable extra and
         * is read back by the battleFrom property.
         */
        fun newIntent(context: Context, questionGroupId: String, battleFrom: BattleFrom): Intent {
            return Intent(context, BattleActivity::class.java)
                .putExtra(QUESTION_GROUP_ID, questionGroupId)
                .putExtra(BATTLE_FROM, battleFrom)
        }

        /**
         * Carries only FCM_FROM, as the pause reminder does with "pause"; an activity first
         * started this way reads questionGroupId as null.
         */
        fun newIntent(context: Context, fcmFrom: String): Intent {
            return Intent(context, BattleActivity::class.java).putExtra(FCM_FROM, fcmFrom)
        }
    }

    private val questionGroupId: String? by lazy { intent.getStringExtra(QUESTION_GROUP_ID) }

    /**
     * Falls back to MAIN when the extra is missing or is not a BattleFrom, for example after the
     * single-argument newIntent.
     */
    private val battleFrom: BattleFrom by lazy {
        (intent?.getSerializableExtra(BATTLE_FROM) as? BattleFrom) ?: BattleFrom.MAIN
    }

    lateinit var binding: ActivityAnswerBinding

    /**
     * Both lazy intent values are read here, when the view model is first created, and passed to
     * it as parameters.
     */
    private val viewModel: BattleViewModel by viewModel {
        parametersOf(
            questionGroupId,
            battleFrom
        )
    }

    private val userViewModel: UserInfoViewModel by viewModel()

    /**
     * Gates the leave reminder in onPause. Every path that halts or closes the battle clears it,
     * so leaving afterwards posts nothing.
     */
    private var isPushNotification = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAnswerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Resolved once from the Koin scope; when false, no observer is registered and the screen
        // only shows the disconnect alert.
        val isConnected = getKoinScope().get<Boolean>(CONNECT_STATUS)
        val adapter = initAdapter()
        if (isConnected) {
            observe(adapter)
        } else {
            showUnConnectAlert()
        }
    }

    override fun onResume() {
        super.onResume()
        AudioController.playBackgroundSound(this, MusicType.BATTLE)
    }

    private fun initAdapter() = ChoiceAdapter {
        // The animation stays stopped until the countdown observer receives a value other than
        // zero and starts it again.
        binding.progressBar2.stopAnimal()
        viewModel.selectChoice(it)
    }.apply {
        binding.recyclerViewChoice.adapter = this
        binding.recyclerViewChoice.addItemDecoration(
            CustomDecoration(
                left = 12,
                right = 5,
                top = 5
            )
        )
        // With no item animator, submitted lists replace rows without change animations.
        binding.recyclerViewChoice.itemAnimator = null
    }


    private fun observe(adapter: ChoiceAdapter) {
        viewModel.problem.observe(this) {
            val count = viewModel.getProblemsCount()
            // getNowIndex is zero-based, so index 0 of 10 questions shows "題目 1 / 10".
            val nowIndex = viewModel.getNowIndex() + 1
            binding.textViewProblemIndex.text =
                String.format(Locale.TAIWAN, "題目 %d / %d", nowIndex, count)
            binding.textViewQuestion.text = it.title
            adapter.submitList(it.choices)
        }

        // Zero stops the progress animation and, after 500 ms, plays the BOOM sound and animation.
        // Any other value restarts the animation and hides the explosion, and the value 5 also
        // plays the countdown sound.
        viewModel.countDownTime.observe(this) { time ->
            if (time != null && time == 0) {
                binding.progressBar2.stopAnimal()
            } else {
                binding.progressBar2.startAnimal()
            }
            if (time != null && time == 0) {
                // Launched in lifecycleScope, so the delayed explosion is cancelled if the
                // activity is destroyed first.
                lifecycleScope.launch {
                    delay(500L)
                    AudioController.playGameSound(this@BattleActivity, MusicType.BOOM)
                    binding.boomLottie.visibility = View.VISIBLE
                    binding.boomLottie.playAnimation()
                }
            } else {
                if (time == 5) {
                    AudioController.playGameSound(this, MusicType.COUNT_DOWN)
                }
                binding.boomLottie.visibility = View.INVISIBLE
            }
            binding.textViewCountdown.text = time.toString()
        }

        viewModel.scoreProgress.observe(this) {
            binding.textViewScore.text = String.format(Locale.TAIWAN, "分數 %d", it.score)
            binding.progressBarScore.setProgress(it.progress, true)
        }

        // Only true navigates; the result intent gets a null battleId when getBattleItem returns
        // null.
        viewModel.isJumpResult.observe(this) {
            if (it) {
                // Cleared before finish, so the onPause that follows does not post a reminder.
                isPushNotification = false
                stopService(Intent(this, KnowledgeKingBattleService::class.java))
                startActivity(
                    ResultActivity.newIntent(
                        this,
                        viewModel.getBattleItem()?.battleId,
                        questionGroupId,
                        battleFrom
                    )
                )
                finish()
            }
        }

        userViewModel.userInfo.observe(this) {
            binding.imageViewPhoto.photoCircle(it.photoUrl)
        }

        // Any emitted value, true or false, is handled as an error here.
        viewModel.isSuccess.observe(this) {
            toast("發生錯誤請稍後再試")
            // onBackPressed is overridden empty, so the screen is closed with finish, as after
            // the result: no leave reminder and no battle service.
            isPushNotification = false
            stopService(Intent(this, KnowledgeKingBattleService::class.java))
            finish()
        }

        // The battle service is started whenever a question group is loaded, even when the battle
        // is refused; the back alert stops it again.
        viewModel.canBattle.observe(this) {
            viewModel.questionGroupItem?.let { item ->
                startService(KnowledgeKingBattleService.newIntent(this, item))
            }
            if (!it) {
                showBackAlert()
            }
        }

        viewModel.isQuizCorrect.observe(this) {
            // The vibration runs for both correct and wrong answers; only the sound differs.
            setVibrate(20)
            if (it) {
                AudioController.playGameSound(this, MusicType.QUIZ_CORRECT)
            } else {
                AudioController.playGameSound(this, MusicType.QUIZ_FAIL)
            }
        }

        // Connection loss reported later by the view model leads to the same alert as a failed
        // check at creation.
        viewModel.isConnect.observe(this) {
            if (!it) {
                showUnConnectAlert()
            }
        }
    }


    /**
     * Halts the battle before asking: it stops the service, turns the reminder off and pauses the
     * view model. The dialog cannot be cancelled, so only its button leaves it.
     */
    private fun showUnConnectAlert() {
        stopService(Intent(this, KnowledgeKingBattleService::class.java))
        isPushNotification = false
        viewModel.pause()
        AlertDialog.Builder(this)
            .setTitle("網路不穩挑戰中斷QQ")
            .setMessage("請重新打開網路再點擊按鈕")
            .setCancelable(false)
            .setPositiveButton("刷新並重新挑戰") { _, _ ->
                if (getKoinScope().get<Boolean>(CONNECT_STATUS)) {
                    // When the connection is back, the screen finishes and a fresh instance is
                    // started with the same origin and id, or an empty string when the id was
                    // null.
                    finish()
                    startActivity(newIntent(this, questionGroupId ?: "", battleFrom))
                } else {
                    toast("無網路連線")
                    finish()
                }
            }
            .show()

    }


    private fun showBackAlert() {
        AlertDialog.Builder(this)
            .setTitle("該題已過期或者已作答過")
            .setNegativeButton("了解") { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .setOnDismissListener {
                // Dismissing by any route, including the button, closes the screen, with no leave
                // reminder and no battle service for the refused battle.
                isPushNotification = false
                stopService(Intent(this, KnowledgeKingBattleService::class.java))
                finishAfterTransition()
            }
            .show()
    }

    // Back navigation is disabled while a battle is running.
    override fun onBackPressed() {}

    /**
     * Every pause posts the reminder while the flag is set. Audio is paused on each pause and
     * restarted with BATTLE music in onResume.
     */
    override fun onPause() {
        super.onPause()
        if (isPushNotification) leaveBattle()
        AudioController.pauseSound()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A non-empty FCM_FROM, such as "pause" from the reminder, is broadcast as a click;
        // intents without it are ignored.
        val fcmFrom by lazy { intent?.getStringExtra(FCM_FROM) }
        if (fcmFrom.isNullOrEmpty().not()) EventController.instance.broadcastClick(fcmFrom!!)
    }


    private fun leaveBattle() {
        // No reminder is posted while the group name is null or blank, for example before the
        // question group has loaded.
        if (viewModel.questionGroupItem?.questionGroupName.isNullOrBlank()) return
        // Request code 0 with FLAG_UPDATE_CURRENT makes every pause reuse one PendingIntent and
        // update its extras.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, newIntent(this, "pause"),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val builder = getPauseNotification().apply { setContentIntent(pendingIntent) }
        // The fixed id makes each new reminder replace the previous one instead of stacking.
        NotificationHelper.getNotificationManager(this).notify(111111, builder.build())
    }

    /**
     * The body is built when called, so a null group name would read as "null"; leaveBattle
     * returns early in that case.
     */
    private fun getPauseNotification() = NotificationHelper.getStyle(
        context = this,
        title = "別離開太久耶～時間還在倒數中！",
        body = "你的題目" + viewModel.questionGroupItem?.questionGroupName + "還沒結束,快回來繼續作答吧！"
    )
}
