/*
 * Shows the choices of one answered problem as rows bound by ChoiceViewHolder from the
 * item_choice_result layout. Rows are diffed by choice text for identity and by equals for
 * content.
 */
package com.privovio.knowledgeking.view.result.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.databinding.ItemChoiceResultBinding
import com.privovio.knowledgeking.view.battle.data.Choice

/**
 * The choices of one answered problem on the result screen; rows are not clickable.
 */
class ChoiceAdapter : ListAdapter<Choice, ChoiceViewHolder>(object : DiffUtil.ItemCallback<Choice>() {
    /**
     * Identity is the choice text, so choice texts must be unique within one list for DiffUtil to
     * pair rows correctly.
     */
    override fun areItemsTheSame(oldItem: Choice, newItem: Choice): Boolean =
        oldItem.choiceString == newItem.choiceString

    /**
     * A choice whose text stays the same but whose other fields change is rebound in place.
     */
    override fun areContentsTheSame(oldItem: Choice, newItem: Choice): Boolean = oldItem == newItem
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceViewHolder {
        val binding = ItemChoiceResultBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_choice_result, parent, false)
        )
        return ChoiceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChoiceViewHolder, position: Int) {
        // Each row gets only its item, with no callback.
        holder.bind(getItem(position))
    }
}
