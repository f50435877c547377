/*
 * Binds one question row with its own nested choice list; tapping a choice marks it selected,
 * writes the options and answer back into the Problem, refreshes the choices and calls
 * onClickEvent.
 */
package com.privovio.knowledgeking.view.template.adapter

import androidx.recyclerview.widget.RecyclerView
import com.privovio.knowledgeking.databinding.ItemTemplateCreateQuestionBinding
import com.privovio.knowledgeking.view.create.data.Problem
import java.util.Locale

class TemplateCreateProblemViewHolder(private val binding: ItemTemplateCreateQuestionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    var adapter: TemplateCreateChoiceAdapter? = null

    fun bind(
        item: Problem,
        position: Int,
        onClickEvent: () -> Unit
    ) {
        // Numbering is one-based: position 0 with description "Apple" renders "Q1.Apple".
        binding.editTextQuestionTitle.text = String.format(
                Locale.TAIWAN, "Q%d.%s", position + 1, item.problemDescription
        )

        val choices = item.questionOptions

        adapter = TemplateCreateChoiceAdapter { clickItem ->
            val newChoices = (choices ?: emptyList()).map { choice ->
                choice?.icClick = (clickItem.text == choice?.text)
                choice
            }
            item.questionOptions = newChoices.mapNotNull { choice ->
                if (choice?.icClick != false)
                    item.correctAnswer = choice?.text
                choice
            }
            adapter?.submitList(newChoices)
            // The Choice objects were changed in place, so the old and new lists hold the same
            // instances and the diff sees no change; a full refresh forces the rows to rebind.
            adapter?.notifyDataSetChanged()
            onClickEvent()
        }

        binding.recyclerViewOtherChoice.adapter = adapter
        binding.recyclerViewOtherChoice.itemAnimator = null

        adapter?.submitList(choices)
    }
}
