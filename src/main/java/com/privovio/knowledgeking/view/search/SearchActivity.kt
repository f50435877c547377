/*
 * Lets the user search question groups by ID as they type. Non-blank input goes to the view model,
 * whose list LiveData updates the result panels and the adapter. Tapping a result opens the
 * rank-or-battle dialog, the result screen or a battle, each tagged with the search origin.
 * Background music plays while the screen is resumed and pauses when it is paused.
 */
package com.privovio.knowledgeking.view.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.privovio.knowledgeking.audio.AudioController
import com.privovio.knowledgeking.audio.MusicType
import com.privovio.knowledgeking.databinding.ActivitySearchBinding
import com.privovio.knowledgeking.event.EventController
import com.privovio.knowledgeking.extension.expired
import com.privovio.knowledgeking.extension.showAlterDialogRankOrBattle
import com.privovio.knowledgeking.view.battle.BattleActivity
import com.privovio.knowledgeking.view.battle.data.BattleFrom
import com.privovio.knowledgeking.view.create.CustomTextWatcher
import com.privovio.knowledgeking.view.main.adapter.QuestionGroupAdapter
import com.privovio.knowledgeking.view.result.ResultActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchActivity : AppCompatActivity() {

	private lateinit var binding: ActivitySearchBinding
	private val viewModel: SearchViewModel by viewModel()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivitySearchBinding.inflate(layoutInflater)
		setContentView(binding.root)
		EventController.instance.quizSearchEntered()
		initView()
		// The adapter is built and attached to the RecyclerView first, because observe submits
		// every emitted list to it.
		observe(initAdapter())
	}

	// 初始化view
	private fun initView() {
		// Blank input only hides the clear button and starts no search, so the last results stay
		// on screen.
		binding.editTextSearch.addTextChangedListener(CustomTextWatcher { str ->
			if (str.isBlank()) {
				binding.imageViewClearText.visibility = View.INVISIBLE
			} else {
				binding.imageViewClearText.visibility = View.VISIBLE
				viewModel.searchId(str)
			}
		})
		// Clearing fires the watcher with blank text, which hides this button but leaves the list
		// unchanged.
		binding.imageViewClearText.setOnClickListener { binding.editTextSearch.text.clear() }
		binding.textViewSearch.setOnClickListener {
			EventController.instance.quizSearchCancel()
			onBackPressed()
		}
	}

	private fun observe(adapter: QuestionGroupAdapter) {
		viewModel.questionGroupList.observe(this) { groupList ->
			binding.constraintLayoutSearch.visibility = View.GONE
			// An empty result shows the not-found layout; the search placeholder is hidden on any
			// emission.
			if (groupList.isEmpty()) {
				binding.constraintLayoutUnSearch.visibility = View.VISIBLE
			} else {
				EventController.instance.quizSearchSuccess()
				binding.constraintLayoutUnSearch.visibility = View.GONE
			}
			adapter.submitList(groupList)
		}
	}

	private fun initAdapter(): QuestionGroupAdapter {
		val adapter = QuestionGroupAdapter({ clickItem ->
			if (clickItem.isPass && clickItem.isRepeated && !clickItem.endTime.expired()) {
				// Reached only when the group is passed and repeatable and its end time has not
				// expired.
				showAlterDialogRankOrBattle(
					clickItem, battleFrom = BattleFrom.SEARCH
				)
			} else if (clickItem.isPass && !clickItem.isRepeated || clickItem.endTime.expired()) {
				EventController.instance
					.quizCompleteOnetime(from = BattleFrom.SEARCH.value)
				startActivity(
					ResultActivity.newIntent(
						this,
						questionGroupId = clickItem.questionGroupId,
						battleFrom = BattleFrom.SEARCH
					)
				)
			} else {
				// Reached for groups that are not passed and not expired.
				startActivity(
					BattleActivity.newIntent(
						this, clickItem.questionGroupId, battleFrom = BattleFrom.SEARCH
					)
				)
			}
		})
		binding.recyclerViewSearch.adapter = adapter
		return adapter
	}

	override fun onResume() {
		super.onResume()
		AudioController.playBackgroundSound(this, MusicType.MAIN)
	}

	override fun onPause() {
		super.onPause()
		AudioController.pauseSound()
	}

	companion object {

		fun newIntent(context: Context): Intent {
			return Intent(context, SearchActivity::class.java)
		}
	}
}
