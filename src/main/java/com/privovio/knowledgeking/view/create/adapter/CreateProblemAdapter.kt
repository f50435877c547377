/*
 * Lists the problems being created, each bound into a view inflated from the question layout. The
 * holder gets the problem, its position at bind time and both constructor callbacks; the adapter
 * keeps no state of its own beyond the submitted list.
 */
package com.privovio.knowledgeking.view.create.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.databinding.FragmentCreateQuestionBinding
import com.privovio.knowledgeking.view.create.data.Problem

class CreateProblemAdapter(
    private val problemEvent: () -> Unit,
    private val onDeleteEvent: (Pair<Int, Problem>) -> Unit
) : ListAdapter<Problem, CreateProblemViewHolder>(object : DiffUtil.ItemCallback<Problem>() {
    /**
     * Item identity rests on the description text, not an id, so a changed description makes the
     * diff see one item removed and another inserted rather than one item changed.
     */
    override fun areItemsTheSame(
        oldItem: Problem,
        newItem: Problem
    ) = oldItem.problemDescription == newItem.problemDescription

    override fun areContentsTheSame(
        oldItem: Problem,
        newItem: Problem
    ) = oldItem == newItem

}) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreateProblemViewHolder {
        val binding = FragmentCreateQuestionBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_create_question, parent, false)
        )
        return CreateProblemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CreateProblemViewHolder, position: Int) {
        val problem = getItem(position)
        holder.bind(
            item = problem,
            problemChangeEvent = problemEvent,
            onDeleteEvent = onDeleteEvent,
            position = position
        )
    }
}
