/*
 * Shows the user's answered question groups in a paged list, with an empty-state panel and a
 * challenge button that opens MainActivity. onViewCreated wires the view in order: it sets the
 * click listener, builds and attaches the adapter, observes RecordViewModel's list into that
 * adapter, then adds a scroll listener that asks the view model for the next page at the bottom.
 * Tapping a row either opens the rank/battle dialog or logs a completion event and opens
 * ResultActivity.
 */
package com.privovio.knowledgeking.view.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.privovio.knowledgeking.databinding.FragmentRecordBinding
import com.privovio.knowledgeking.event.EventController
import com.privovio.knowledgeking.extension.expired
import com.privovio.knowledgeking.extension.showAlterDialogRankOrBattle
import com.privovio.knowledgeking.view.battle.data.BattleFrom
import com.privovio.knowledgeking.view.main.MainActivity
import com.privovio.knowledgeking.view.main.adapter.QuestionGroupAdapter
import com.privovio.knowledgeking.view.result.ResultActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecordFragment : Fragment() {

    private var _binding: FragmentRecordBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding: FragmentRecordBinding
        get() = _binding!!

    private val viewModel by viewModel<RecordViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRecordBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        // The adapter is created and attached first, and that same instance is passed to the
        // observer so list updates reach the RecyclerView.
        observe(initAdapter())
        loadMore()
    }

    private fun initView() {
        binding.buttonChallenge.setOnClickListener {
            startActivity(MainActivity.newIntent(requireContext()))
        }
    }

    private fun observe(adapter: QuestionGroupAdapter) {
        viewModel.questionGroupList.observe(viewLifecycleOwner) { list ->
            if (list.isEmpty()) {
                binding.constraintLayoutNoRecord.visibility = View.VISIBLE
            } else {
                binding.constraintLayoutNoRecord.visibility = View.INVISIBLE
            }
            // An empty list is still submitted, so the adapter is cleared while the no-record
            // panel shows.
            adapter.submitList(list)
        }
    }

    private fun initAdapter(): QuestionGroupAdapter {
        val adapter = QuestionGroupAdapter(
            onClickEvent = { item ->
                if (item.isRepeated && !item.endTime.expired()) {
                    // Repeated groups whose end time has not yet expired go to the rank-or-battle
                    // dialog; all others count as completed and open the result screen.
                    requireContext().showAlterDialogRankOrBattle(questionGroup = item, battleFrom = BattleFrom.RECORD)
                } else {
                    EventController
                        .instance
                        .quizCompleteOnetime(
                            from = BattleFrom.RECORD.value
                        )
                    // Passes null as the second argument and identifies the result only by
                    // question group id and the RECORD source.
                    startActivity(ResultActivity.newIntent(requireContext(), null, item.questionGroupId, BattleFrom.RECORD))
                }
            },
            onSharedFriend = {
            }
        )
        binding.recyclerViewRecord.adapter = adapter
        return adapter
    }

    private fun loadMore() {
        binding.recyclerViewRecord.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // A positive direction asks whether the list can scroll further down, so paging starts
            // only once scrolling has stopped at the bottom and no load is in flight.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 判断是否滑到底部
                if (!recyclerView.canScrollVertically(130) && recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE && !viewModel.isLoaded) {
                    viewModel.loadMore()
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released while the fragment instance
        // lives on.
        _binding = null
    }
}
