/*
 * Shows a ranking list and the viewer's own rank card, using an optional question group item,
 * group id and rank from the launching intent. onCreate binds the layout and feeds the view
 * model's rankList into a RankAdapter. If an item was passed, it shows the share-with-friend
 * button at once. Otherwise it asks the view model to load the group by id, and the button appears
 * when questionGroupItem emits. Background music plays only between onResume and onPause.
 */
package com.privovio.knowledgeking.view.rank

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import org.koin.androidx.viewmodel.ext.android.viewModel

import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.audio.AudioController
import com.privovio.knowledgeking.audio.MusicType
import com.privovio.knowledgeking.databinding.ActivityRankBinding
import com.privovio.knowledgeking.utils.setStatusBarColor
import com.privovio.knowledgeking.view.main.data.QuestionGroupItem
import com.privovio.knowledgeking.view.rank.adapter.RankAdapter
import com.privovio.knowledgeking.view.rank.data.Rank
import com.privovio.knowledgeking.view.result.SharedFriendActivity
import com.privovio.knowledgeking.view.result.data.ShareFrom

class RankActivity : AppCompatActivity() {

    private lateinit var binding: ActivityRankBinding

    /**
     * Read once on first access; the safe cast yields null when the extra is absent or of another
     * type.
     */
    private val questionGroupItem: QuestionGroupItem? by lazy {
        intent?.getParcelableExtra(QUESTION_GROUP_ITEM) as? QuestionGroupItem
    }

    private val questionGroupId: String? by lazy {
        intent?.getStringExtra(QUESTION_GROUP_ID)
    }

    private val rank: Rank? by lazy {
        intent?.getParcelableExtra(RANK) as? Rank
    }

    private val viewModel: RankViewModel by viewModel()

    companion object {
        private const val QUESTION_GROUP_ID = "question_group_id"
        private const val QUESTION_GROUP_ITEM = "question_group_item"
        private const val RANK = "rank"

        // Every argument is optional; null extras are still put, so the lazy getters read them
        // back as null.
        fun newIntent(
            context: Context,
            item: QuestionGroupItem? = null,
            questionGroupId: String? = null,
            rank: Rank? = null
        ) = Intent(context, RankActivity::class.java)
            .putExtra(QUESTION_GROUP_ITEM, item)
            .putExtra(RANK, rank)
            .putExtra(QUESTION_GROUP_ID, questionGroupId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRankBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // status bar
        setStatusBarColor(this, R.color.color_579aff, true)

        binding.imageViewBack.setOnClickListener {
            onBackPressed()
        }
        // Observers are attached before the load request below, so the loaded item and list reach
        // the screen through them.
        observe(
            initAdapter()
        )
        if (questionGroupItem != null) {
            showSharedFriend()
        } else {
            // With neither an item nor an id, nothing is requested and the share button is not
            // made visible here.
            questionGroupId?.let {
                viewModel.getQuestionGroup(it)
            }
        }
        initMyRankView()
    }

    private fun showSharedFriend() = with(binding) {
        constraintLayoutSharedFriend.isVisible = true
        constraintLayoutSharedFriend.setOnClickListener {
            // The button is shown once the extra is given or the view model has loaded the item,
            // so one of the two is set here.
            startActivity(
                SharedFriendActivity.newIntent(
                    this@RankActivity,
                    questionGroupItem ?: viewModel.questionGroupItem.value!!, ShareFrom.Rank
                )
            )
        }
    }

    /**
     * Styles the included card with the white-background palette; with no rank extra, return@run
     * skips styling and leaves the card as laid out.
     */
    private fun initMyRankView() {
        binding.includeRank.run {
            with(RankStyle) {
                setRankStyle(
                    this@RankActivity,
                    rank ?: return@run,
                    true
                )
            }
        }
    }

    private fun initAdapter(): RankAdapter {
        return RankAdapter().apply {
            binding.recyclerViewRank.adapter = this
        }
    }

    private fun observe(adapter: RankAdapter) {
        viewModel.rankList.observe(this) {
            adapter.submitList(it)
        }

        // Each emission only reveals the button; the value itself is read later, in the click
        // listener.
        viewModel.questionGroupItem.observe(this) {
            showSharedFriend()
        }
    }


    /**
     * Music restarts on every resume and pauses in onPause, so it plays only while this screen is
     * in the foreground.
     */
    override fun onResume() {
        super.onResume()
        AudioController.playBackgroundSound(
            this,
            MusicType.MAIN
        )
    }

    override fun onPause() {
        super.onPause()
        AudioController.pauseSound()
    }


}
