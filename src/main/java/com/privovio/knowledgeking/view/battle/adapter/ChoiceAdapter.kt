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
            // Items are matched by state, not by text, so choices sharing a state count as the
            // same item and only their contents are compared.
            return oldItem.choiceState == newItem.choiceState
        }

        override fun areContentsTheSame(oldItem: Choice, newItem: Choice): Boolean {
            // Data class equality compares both the text and the state.
            return oldItem == newItem
        }
    }) {

    // Inflating with the parent but without attaching lets the row take the RecyclerView's layout
    // params.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceViewHolder {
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
