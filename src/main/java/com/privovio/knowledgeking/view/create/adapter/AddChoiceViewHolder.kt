/*
 * Holds the add-choice row and passes each click on its text field to the callback given at bind
 * time.
 */
package com.privovio.knowledgeking.view.create.adapter

import androidx.recyclerview.widget.RecyclerView
import com.privovio.knowledgeking.databinding.ItemAddChoiceBinding

class AddChoiceViewHolder(private val binding: ItemAddChoiceBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(onClickEvent: () -> Unit) {
        binding.editTextChoice.setOnClickListener {
            onClickEvent()
        }
    }
}
