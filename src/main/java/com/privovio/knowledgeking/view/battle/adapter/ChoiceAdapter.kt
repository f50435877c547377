/*
 * Shows answer choices in a RecyclerView list. Submitted Choice lists are diffed by text to decide
 * which row is which, and by full equality to decide whether a row must be redrawn. On every bind,
 * each row's view holder receives the click callback passed to the constructor.
 */
package com.privovio.knowledgeking.view.battle.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.databinding.ItemChoiceBinding
import com.privovio.knowledgeking.view.battle.data.Choice

class ChoiceAdapter(private val onClickEvent: (Choice) -> Unit) :
    ListAdapter<Choice, ChoiceViewHolder>(object : DiffUtil.ItemCallback<Choice>() {
        override fun areItemsTheSame(oldItem: Choice, newItem: Choice): Boolean {
            // Items are matched by text, so a choice keeps its row when its state changes.
            return oldItem.choiceString == newItem.choiceString
        }

        override fun areContentsTheSame(oldItem: Choice, newItem: Choice): Boolean {
            // Data class equality covers both text and state, so a change of state alone still
            // rebinds the row.
            return oldItem == newItem
        }
    }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceViewHolder {
        // The row is inflated without attaching it to the parent, because RecyclerView adds the
        // row itself.
        val binding = ItemChoiceBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_choice,
                parent,
                false
            )
        )
        return ChoiceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChoiceViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, onClickEvent)
    }
}
