/*
 * Binds a question-group title field so that edits reach onEditTextEvent through a
 * CustomTextWatcher, which passes input on only through its timerFinishCallback. Each bind makes a
 * new watcher and detaches the one from the previous bind. The new watcher is attached only while
 * the field has focus, and the focus listener adds or removes it as focus changes.
 */
package com.privovio.knowledgeking.view.create.adapter

import androidx.recyclerview.widget.RecyclerView
import com.privovio.knowledgeking.databinding.ItemCreateQuestionGroupBinding
import com.privovio.knowledgeking.view.create.CustomTextWatcher
import com.privovio.knowledgeking.view.create.data.CreateQuestionGroupItem

class CreateQuestionGroupViewHolder(private val binding: ItemCreateQuestionGroupBinding) :
    RecyclerView.ViewHolder(binding.root) {
    private var currentWatcher: CustomTextWatcher? = null

    fun bind(
        item: CreateQuestionGroupItem,
        onEditTextEvent: (String) -> Unit,
    ) {
        val watcher = CustomTextWatcher(
            timerFinishCallback = { input ->
                onEditTextEvent.invoke(input)
            }
        )
        binding.editTextTitle.apply {
            // Removing the old watcher before setText stops it from reporting the new item's text
            // as an edit.
            currentWatcher?.let { removeTextChangedListener(it) }
            currentWatcher = watcher
            setText(item.questionGroupName)
            if (hasFocus()) {
                addTextChangedListener(watcher)
            }
            //只在取得焦點時監聽文字變化
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    addTextChangedListener(watcher)
                } else {
                    removeTextChangedListener(watcher)
                }
            }
        }
    }
}
