/*
 * Lists the answer choices of one problem: DiffUtil diffs submitted Choice lists, each row is
 * inflated from item_template_create_choice and bound by TemplateInputChoiceViewHolder, which
 * reports taps back through onClickEvent.
 */
package com.privovio.knowledgeking.view.template.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.databinding.ItemTemplateCreateChoiceBinding
import com.privovio.knowledgeking.view.create.data.Choice

class TemplateCreateChoiceAdapter(
    private val onClickEvent: (Choice) -> Unit
) : ListAdapter<Choice, TemplateInputChoiceViewHolder>(object :
    DiffUtil.ItemCallback<Choice>() {
    /**
     * Choices are matched by id; content changes between matched choices are then found with
     * equals.
     */
    override fun areItemsTheSame(oldItem: Choice, newItem: Choice): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Choice, newItem: Choice): Boolean =
        oldItem == newItem
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateInputChoiceViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemTemplateCreateChoiceBinding.bind(
            inflater.inflate(R.layout.item_template_create_choice, parent, false)
        )
        return TemplateInputChoiceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TemplateInputChoiceViewHolder, position: Int) {
        val item = getItem(position)
        // The click listener set in bind captures this Choice, so a tap reports the item as it was
        // at its last bind.
        holder.bind(onClickEvent, item)
    }
}
