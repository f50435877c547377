/*
 * Shows the user's own question groups in a paged list and routes each item action to another
 * screen or to the view model. initAdapter builds the adapter and attaches it to the list, and
 * observe then feeds it the view model's question groups. An edit click raises isEditPending and
 * asks the view model to save the group, and the save-success observer opens the editor only while
 * that flag is up. The binding is held only between onCreateView and onDestroyView.
 */
package com.privovio.knowledgeking.view.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.privovio.knowledgeking.databinding.FragmentMyTestBinding
import com.privovio.knowledgeking.view.battle.data.BattleFrom
import com.privovio.knowledgeking.view.create.CreateQuestionGroupActivity
import com.privovio.knowledgeking.view.create.data.CreateFrom
import com.privovio.knowledgeking.view.main.adapter.QuestionGroupAdapter
import com.privovio.knowledgeking.view.result.ResultActivity
import com.privovio.knowledgeking.view.result.SharedFriendActivity
import com.privovio.knowledgeking.view.result.data.ShareFrom
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyTestFragment : Fragment() {
    private val viewModel: MyTestViewModel by viewModel()
    private var _binding: FragmentMyTestBinding? = null
    /**
     * Valid only while the view exists; any read before onCreateView or after onDestroyView throws
     * a NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Set by an edit click and cleared once the editor opens, so a true save result with no edit
     * pending, such as one LiveData replays to a new observer, opens nothing.
     */
    private var isEditPending = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMyTestBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // initAdapter runs first because it attaches the adapter to the list, and the list
        // observer then submits data to that same instance.
        observe(initAdapter())
        loadMore()
    }

    private fun initView() {
        binding.buttonCreateTest.setOnClickListener {
            startActivity(
                CreateQuestionGroupActivity.newIntent(
                    requireContext(),
                    CreateFrom.CREATE
                )
            )
        }
    }

    private fun observe(adapter: QuestionGroupAdapter) {
        viewModel.questionGroupList.observe(viewLifecycleOwner) {
            // An empty list shows the no-tests layout; INVISIBLE still keeps its space in the
            // layout.
            if (it.isEmpty()) {
                binding.constraintLayoutNoCreate.visibility = View.VISIBLE
            } else {
                binding.constraintLayoutNoCreate.visibility = View.INVISIBLE
            }
            adapter.submitList(it)
        }
        // Once the group to edit is saved, open the editor for it
        viewModel.isSaveDataSuccess.observe(viewLifecycleOwner){
            if (it && isEditPending) {
                isEditPending = false
                startActivity(CreateQuestionGroupActivity.newIntent(requireContext(), CreateFrom.EDIT))
            }
        }

    }

    private fun loadMore() {
        binding.recyclerViewMyTest.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the sign of this direction argument matters, so this checks that the list
                // cannot scroll further down, that it has settled, and that viewModel.isLoaded is
                // false.
                if (!recyclerView.canScrollVertically(130)
                    && recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE
                    && viewModel.isLoaded.not()
                ) {
                    viewModel.loadMore()
                }
            }
        })
    }

    private fun initAdapter(): QuestionGroupAdapter = QuestionGroupAdapter(
        onClickEvent = { questionGroup ->
            startActivity(
                ResultActivity.newIntent(
                    context = requireContext(),
                    battleId = null,
                    questionGroupId = questionGroup.questionGroupId,
                    battleFrom = BattleFrom.CREATE_OR_MY_TEST
                )
            )
        }, onDeleteEvent = { questionGroup ->
            viewModel.deleteQuestionGroup(questionGroupId = questionGroup.questionGroupId)
        }, onEditEvent = { questionGroup ->
            isEditPending = true
            viewModel.edit(questionGroup)
        }, onSharedFriend = { questionGroup ->
            startActivity(
                SharedFriendActivity.newIntent(
                    context = requireContext(),
                    questionGroupItem = questionGroup,
                    shareFrom = ShareFrom.MINE
                )
            )
        }
    ).also {
        binding.recyclerViewMyTest.adapter = it
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }
}
