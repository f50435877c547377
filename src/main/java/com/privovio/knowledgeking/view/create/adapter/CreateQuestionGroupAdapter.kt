/*
 * Shows the question-group items of the create flow in a RecyclerView. Submitted lists are diffed
 * by questionGroupId, and every bound holder gets the text-edit callback passed in at
 * construction.
 */
package com.privovio.knowledgeking.view.create.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.databinding.ItemCreateQuestionGroupBinding
import com.privovio.knowledgeking.view.create.data.CreateQuestionGroupItem

class CreateQuestionGroupAdapter(
    private val onEditTextEvent: (String) -> Unit
) : ListAdapter<CreateQuestionGroupItem, CreateQuestionGroupViewHolder>(
    object : DiffUtil.ItemCallback<CreateQuestionGroupItem>() {
        override fun areItemsTheSame(
            oldItem: CreateQuestionGroupItem,
            newItem: CreateQuestionGroupItem
        ): Boolean {
            // An equal questionGroupId marks the same row, so the row is moved or rebound instead
            // of being replaced.
            return oldItem.questionGroupId == newItem.questionGroupId
        }

        override fun areContentsTheSame(
            oldItem: CreateQuestionGroupItem,
            newItem: CreateQuestionGroupItem
        ): Boolean {
            // Compares with equals, so a change in any compared field rebinds the row.
            return oldItem == newItem
        }
    }
) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CreateQuestionGroupViewHolder {
        // The view is inflated with attachToRoot set to false because the RecyclerView adds it to
        // the parent itself.
        return CreateQuestionGroupViewHolder(
            ItemCreateQuestionGroupBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_create_question_group, parent, false)
            )
        )
    }

    override fun onBindViewHolder(holder: CreateQuestionGroupViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, onEditTextEvent)
    }
}
