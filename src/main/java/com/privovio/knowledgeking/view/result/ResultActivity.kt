package com.privovio.knowledgeking.view.result

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.audio.AudioController
import com.privovio.knowledgeking.audio.MusicType
import com.privovio.knowledgeking.databinding.ActivityResultBinding
import com.privovio.knowledgeking.databinding.ItemRankResultBinding
import com.privovio.knowledgeking.event.EventController
import com.privovio.knowledgeking.extension.photoCircle
import com.privovio.knowledgeking.view.CustomDecoration
import com.privovio.knowledgeking.view.battle.data.BattleFrom
import com.privovio.knowledgeking.view.rank.RankActivity
import com.privovio.knowledgeking.view.rank.RankStyle
import com.privovio.knowledgeking.view.rank.data.Rank
import com.privovio.knowledgeking.view.result.adapter.RecordAdapter
import com.privovio.knowledgeking.view.result.data.Result
import com.privovio.knowledgeking.view.result.data.ShareFrom
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ResultActivity : AppCompatActivity() {
    private lateinit var binding: ActivityResultBinding

    private val battleId: String? by lazy {
        intent?.getStringExtra(BATTLE_ID)
    }

    private val questionGroupId: String? by lazy {
        intent?.getStringExtra(QUESTION_GROUP_ID)
    }

    private val battleFrom: BattleFrom by lazy {
        // A missing or non-BattleFrom extra falls back to MAIN, so this property is never null.
        intent?.getSerializableExtra(BATTLE_FROM) as? BattleFrom
            ?: BattleFrom.MAIN
    }

    /**
     * The lazy intent extras are read when the view model is first created, which is after the
     * intent is available.
     */
    private val viewModel: ResultViewModel by viewModel { parametersOf(battleId, questionGroupId) }

    companion object {
        private const val BATTLE_ID = "battle_id"
        private const val QUESTION_GROUP_ID = "question_group_id"
        private const val BATTLE_FROM = "battle_from_result"
        fun newIntent(
            context: Context,
            battleId: String? = null,
            questionGroupId: String?,
            battleFrom: BattleFrom
        ): Intent =
            Intent(context, ResultActivity::class.java)
                .putExtra(BATTLE_ID, battleId)
                .putExtra(QUESTION_GROUP_ID, questionGroupId)
                .putExtra(BATTLE_FROM, battleFrom)
    }

    private var rank: Rank? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResultBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        EventController.instance.quizRankEntered(battleFrom.value)
        initView()
        observe(initAdapter())
    }

    override fun onResume() {
        super.onResume()
        // Background music starts on every resume and is paused in onPause, so it follows the
        // activity's foreground state.
        AudioController.playBackgroundSound(this, MusicType.MAIN)
    }

    private fun initView() {
        binding.imageViewForward.setOnClickListener {
            val items =
                if (battleFrom == BattleFrom.CREATE_OR_MY_TEST) viewModel.questionGroupItem else null
            rank?.let {
                startActivity(RankActivity.newIntent(this, items, rank = it))
            }
        }
        binding.textViewSharedFriend.setOnClickListener {
            sharedFriendClick()
        }
        binding.imageViewClose.setOnClickListener {
            onBackPressed()
        }
        if (battleFrom == BattleFrom.CREATE_OR_MY_TEST) {
            binding.textViewRecord.text = "題目與答案"
        }
    }

    private fun sharedFriendClick() {
        // Sharing is silently skipped until the view model holds a question group item.
        val item = viewModel.questionGroupItem ?: return
        startActivity(SharedFriendActivity.newIntent(this, item, ShareFrom.ANSWER))
    }

    private fun initAdapter(): RecordAdapter {
        return RecordAdapter().also { adapter ->
            binding.recyclerViewBattleRecord.adapter = adapter
        }
    }

    private fun observe(adapter: RecordAdapter) {
        viewModel.records.observe(this) {
            // Each records emission adds another decoration and none is removed, so repeated
            // emissions stack spacing; the decoration is built with the list size and a fixed 120
            // (60 * 2).
            binding.recyclerViewBattleRecord.addItemDecoration(
                CustomDecoration(it.size, 60 * 2)
            )
            adapter.submitList(it)
        }
        viewModel.result.observe(this) {
            if (battleFrom == BattleFrom.CREATE_OR_MY_TEST) {
                createRankView(it)
            } else {
                // A non-null battle id selects the battle layout, and a null one the top-three
                // podium; a create-or-my-test entry never reaches this check because it is handled
                // above.
                if (null != battleId) {
                    battleRankView(it)
                } else {
                    rankView(it)
                }
            }
            // The user's own row is rebuilt on every result emission and cached in rank so the
            // forward button can open the rank screen; until the first emission that button does
            // nothing.
            Rank(
                rank = it.userRank,
                name = it.name.toString(),
                photo = it.photoUrl,
                score = it.score.toDouble(),
                userId = it.memberId ?: ""
            ).also { rankData ->
                rank = rankData
                with(RankStyle) { binding.includeRank.setRankStyle(this@ResultActivity, rankData, true) }
            }
        }
    }

    private fun battleRankView(result: Result) {
        binding.constraintLayoutResultBattle.visibility = View.VISIBLE
        binding.constraintLayoutResultNoBattle.visibility = View.GONE
        binding.textViewScoreMine.text = String.format("排行第%d", result.userRank)
        binding.textViewAverageRate.text =
            String.format("(平均答對率%d%%)", result.averageCorrectRate)
        binding.textViewCorrectRate.text = result.correctRate.toString()
    }

    private fun createRankView(result: Result) {
        binding.constraintLayoutSharedFriend.visibility = View.VISIBLE
        binding.constraintLayoutSharedFriend.setOnClickListener {
            viewModel.questionGroupItem?.let {
                startActivity(SharedFriendActivity.newIntent(this, it, ShareFrom.ANSWER))
            }
        }
        // In the create flow the bottom share text is hidden and sharing moves to the
        // shared-friend layout, whose listener repeats the null check on the item.
        binding.textViewSharedFriend.visibility = View.GONE
        rankView(result)
    }

    private fun rankView(result: Result) {
        // An empty rank list shows the no-answer panel and hides both result layouts, so the
        // podium is never shown half-filled with nothing.
        if (result.rankList.isEmpty()) {
            binding.constraintLayoutResultNoAnswer.visibility = View.VISIBLE
            binding.constraintLayoutResultBattle.visibility = View.GONE
            binding.constraintLayoutResultNoBattle.visibility = View.GONE
        } else {
            binding.constraintLayoutResultBattle.visibility = View.GONE
            binding.constraintLayoutResultNoBattle.visibility = View.VISIBLE
            // Slots beyond the list length are made INVISIBLE rather than GONE, so the three
            // podium positions keep their layout space when fewer than three ranks exist.
            result.rankList.getOrNull(0)?.let {
                setRankView(binding.includeNo1, it, R.drawable.one)
            } ?: with(binding.includeNo1) { constraintlayoutRankResult.visibility = View.INVISIBLE }
            result.rankList.getOrNull(1)?.let {
                setRankView(binding.includeNo2, it, R.drawable.two)
            } ?: with(binding.includeNo2) { constraintlayoutRankResult.visibility = View.INVISIBLE }
            result.rankList.getOrNull(2)?.let {
                setRankView(binding.includeNo3, it, R.drawable.three)
            } ?: with(binding.includeNo3) { constraintlayoutRankResult.visibility = View.INVISIBLE }
        }
    }

    private fun setRankView(binding: ItemRankResultBinding, rank: Rank, rankDrawable: Int) {
        binding.imageViewRank.setImageDrawable(ContextCompat.getDrawable(this, rankDrawable))
        binding.imageFilterViewRankPhoto.photoCircle(rank.photo)
        binding.textViewRankName.text = rank.name
    }

    override fun onPause() {
        super.onPause()
        AudioController.pauseSound()
    }
}
