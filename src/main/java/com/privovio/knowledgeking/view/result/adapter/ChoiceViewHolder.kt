/*
 * Renders one answer choice in the result list: a when over the choice's state picks both the
 * shown text and a color resource, and the two are then applied together to the row's single text
 * view.
 */
package com.privovio.knowledgeking.view.result.adapter

import androidx.recyclerview.widget.RecyclerView
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.databinding.ItemChoiceResultBinding
import com.privovio.knowledgeking.view.battle.data.Choice
import com.privovio.knowledgeking.view.battle.data.ChoiceState
import java.util.Locale

class ChoiceViewHolder(private val binding: ItemChoiceResultBinding):
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Choice) {
        val resultString: String
        val colorId: Int
        // Both vals are assigned in every branch, so this when must be exhaustive. NONE and
        // UNSELECTED render the same way: plain text in the same color.
        when (item.choiceState) {
            ChoiceState.NONE -> {
                resultString = item.choiceString
                colorId = R.color.color_a6b5cb
            }
            ChoiceState.SELECTED_TRUE -> {
                // Only the two SELECTED states prefix the text. For example, a true choice "A"
                // becomes "答案：A", and a false one becomes "(你)：A".
                resultString = String.format(Locale.TAIWAN, "答案：%s", item.choiceString)
                colorId = R.color.color_59cea4
            }
            ChoiceState.SELECTED_FALSE -> {
                resultString = String.format(Locale.TAIWAN, "(你)：%s", item.choiceString)
                colorId = R.color.color_ff7e7e
            }
            ChoiceState.UNSELECTED -> {
                resultString = item.choiceString
                colorId = R.color.color_a6b5cb
            }
        }
        binding.textViewResultChoice.apply {
            text = resultString
            // Context.getColor turns the resource id into a color int and needs API 23 or later.
            setTextColor(itemView.context.getColor(colorId))
        }
    }
}
