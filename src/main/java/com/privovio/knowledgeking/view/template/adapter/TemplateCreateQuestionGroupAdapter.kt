/*
 * Shows the template quiz header row from the item_template_create_question_group layout through a
 * nested ViewHolder. Rows are diffed by questionGroupId for identity and by equals for content.
 * Binding writes only the group name into the title field.
 */
package com.privovio.knowledgeking.view.template.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.databinding.ItemTemplateCreateQuestionGroupBinding
import com.privovio.knowledgeking.view.create.data.CreateQuestionGroupItem

/**
 * The header row of a template quiz: its title, which the template fixes (not editable).
 */
class TemplateCreateQuestionGroupAdapter :
    ListAdapter<CreateQuestionGroupItem, TemplateCreateQuestionGroupAdapter.ViewHolder>(
        object : DiffUtil.ItemCallback<CreateQuestionGroupItem>() {
            /**
             * Identity is questionGroupId, so a renamed group keeps its row and is rebound in
             * place.
             */
            override fun areItemsTheSame(
                oldItem: CreateQuestionGroupItem,
                newItem: CreateQuestionGroupItem
            ): Boolean = oldItem.questionGroupId == newItem.questionGroupId

            /**
             * equals decides whether the row needs binding again after an update.
             */
            override fun areContentsTheSame(
                oldItem: CreateQuestionGroupItem,
                newItem: CreateQuestionGroupItem
            ): Boolean = oldItem == newItem
        }
    ) {

    // Nested holder, since this adapter is the only place that binds its layout.
    class ViewHolder(private val binding: ItemTemplateCreateQuestionGroupBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CreateQuestionGroupItem) {
            // Assigning the text overwrites what a recycled view showed, so the field always
            // displays this item's name; no code here reads edits back.
            binding.editTextTitle.text = item.questionGroupName
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemTemplateCreateQuestionGroupBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_template_create_question_group, parent, false)
            )
        )
    }

    // Binds just the item; the adapter has no callbacks.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
