/*
 * Shows the choices as either editable input rows or a single kind of add row, choosing the layout
 * from each choice's type. getItemViewType turns the type into an int, onCreateViewHolder inflates
 * the matching layout for that int, and onBindViewHolder gives the holder it receives the
 * constructor callbacks it needs. Lists come in through ListAdapter, which diffs them by choice id
 * first and then by full equality.
 */
package com.privovio.knowledgeking.view.create.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.databinding.ItemAddChoiceBinding
import com.privovio.knowledgeking.databinding.ItemCreateChoiceBinding
import com.privovio.knowledgeking.view.create.data.Choice

class CreateChoiceAdapter(
    private val onEditTextEvent: (Choice) -> Unit,
    private val onAddEvent: () -> Unit,
    private val onDeleteEvent: (Int) -> Unit
) : ListAdapter<Choice, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Choice>() {
    override fun areItemsTheSame(
        oldItem: Choice,
        newItem: Choice
    ) = oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: Choice,
        newItem: Choice
    ) = oldItem == newItem
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the INPUT value gets an add row, so ADD needs no check of its
        // own here.
        val viewHolder = if (viewType == Choice.ChoiceType.INPUT.value) {
            val binding = ItemCreateChoiceBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_create_choice, parent, false)
            )
            InputChoiceViewHolder(binding)
        } else {
            val binding = ItemAddChoiceBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_add_choice, parent, false)
            )
            AddChoiceViewHolder(binding)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is InputChoiceViewHolder) {
            val choice = getItem(position)
            // Input rows also get the position at bind time; the add row needs only the add
            // callback.
            holder.bind(onEditTextEvent, onDeleteEvent, choice, position)
        } else {
            (holder as AddChoiceViewHolder).bind(onAddEvent)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val choice = getItem(position)
        // The when covers both types with no else branch, so a new ChoiceType will not compile
        // until it is handled here.
        return when (choice.type) {
            Choice.ChoiceType.INPUT -> {
                choice.type.value
            }
            Choice.ChoiceType.ADD -> {
                choice.type.value
            }
        }
    }
}
