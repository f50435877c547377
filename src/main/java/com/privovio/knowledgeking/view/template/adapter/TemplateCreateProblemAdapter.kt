/*
 * Lists the problems of a template being created: each Problem row is inflated from
 * item_template_create_question and bound by TemplateCreateProblemViewHolder, which builds its own
 * nested choice list and calls onClickEvent after an answer is picked.
 */
package com.privovio.knowledgeking.view.template.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.databinding.ItemTemplateCreateQuestionBinding
import com.privovio.knowledgeking.view.create.data.Problem

class TemplateCreateProblemAdapter(
    private val onClickEvent: () -> Unit
) : ListAdapter<Problem, TemplateCreateProblemViewHolder>(object :
    DiffUtil.ItemCallback<Problem>() {
    /**
     * Problems are matched by description text, so two problems with identical descriptions count
     * as the same item when diffing.
     */
    override fun areItemsTheSame(oldItem: Problem, newItem: Problem): Boolean =
        oldItem.problemDescription == newItem.problemDescription

    override fun areContentsTheSame(oldItem: Problem, newItem: Problem): Boolean =
        oldItem == newItem
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateCreateProblemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemTemplateCreateQuestionBinding.bind(
            inflater.inflate(R.layout.item_template_create_question, parent, false)
        )
        return TemplateCreateProblemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TemplateCreateProblemViewHolder, position: Int) {
        val item = getItem(position)
        // The adapter position becomes the question number shown in the holder.
        holder.bind(item, position, onClickEvent)
    }
}
