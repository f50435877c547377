/*
 * Binds one editable answer choice. Typing writes the text into the Choice and reports it through
 * inputEvent, which also updates the word-count label; for example "abc" shows "( 3 / 12)". The
 * delete icon reports the bound position through onDeleteEvent. Each bind's watcher is kept in
 * currentWatcher so the next bind can detach it before new text is loaded.
 */
package com.privovio.knowledgeking.view.create.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.knowledgeking.databinding.ItemCreateChoiceBinding
import com.privovio.knowledgeking.view.create.CustomTextWatcher
import com.privovio.knowledgeking.view.create.data.Choice
import java.util.Locale

class InputChoiceViewHolder(val binding: ItemCreateChoiceBinding) :
    RecyclerView.ViewHolder(binding.root) {
    private var currentWatcher: CustomTextWatcher? = null

    fun bind(
        inputEvent: (Choice) -> Unit,
        onDeleteEvent: (Int) -> Unit,
        item: Choice,
        position: Int,
    ) {
        // Detaching first keeps the previous watcher from treating the loaded text as user input.
        currentWatcher?.let { binding.editTextChoice.removeTextChangedListener(it) }
        binding.editTextChoice.setText(item.text)
        // A fresh watcher is added on every bind and the one from the previous bind is removed
        // first, so a recycled view only writes into the choice it currently shows.
        val watcher = CustomTextWatcher(
            timerFinishCallback = {
                item.text = it
                inputEvent.invoke(item)
                binding.textViewWordCountQuestion.text =
                    String.format(Locale.TAIWAN, "( %d / 12)", it.length)
            }
        )
        binding.editTextChoice.addTextChangedListener(watcher)
        currentWatcher = watcher
        // The delete icon is shown only when the choice is marked as deletable.
        when (item.isCanDelete) {
            true -> {
                binding.imageViewDelete.visibility = View.VISIBLE
            }

            false -> {
                binding.imageViewDelete.visibility = View.GONE
            }
        }
        binding.imageViewDelete.setOnClickListener {
            // The watcher is detached before the delete is reported, so later text changes in this
            // view no longer update the removed choice.
            binding.editTextChoice.removeTextChangedListener(watcher)
            onDeleteEvent.invoke(position)
        }
    }
}
