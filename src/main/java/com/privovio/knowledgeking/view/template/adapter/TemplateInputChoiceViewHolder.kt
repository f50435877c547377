/*
 * Renders one answer choice in one of three styles chosen by icClick and sends taps on the choice
 * text to onClickEvent with the bound Choice.
 */
package com.privovio.knowledgeking.view.template.adapter

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.databinding.ItemTemplateCreateChoiceBinding
import com.privovio.knowledgeking.view.create.data.Choice
import java.util.Locale

class TemplateInputChoiceViewHolder(private val binding: ItemTemplateCreateChoiceBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        onClickEvent: (Choice) -> Unit,
        item: Choice
    ) {
        // The listener is replaced on each bind, so a recycled row reports only its current
        // Choice.
        binding.textViewChoice.setOnClickListener { onClickEvent(item) }

        // Every branch sets the text and its colour, so a recycled row never keeps the previous
        // choice's label.
        when (item.icClick) {
            // 尚未選擇答案
            null -> {
                binding.textViewChoice.background = ContextCompat.getDrawable(itemView.context, R.drawable.radius_30dp_white_stroke)
                binding.textViewChoice.text = item.text
                binding.textViewChoice.setTextColor(itemView.context.getColor(R.color.color_5581c3))
            }
            // 選取答案
            true -> {
                binding.textViewChoice.background = ContextCompat.getDrawable(itemView.context, R.drawable.radius_30dp)
                binding.textViewChoice.backgroundTintList = ColorStateList.valueOf(itemView.context.getColor(R.color.color_7bd8b6))
                // The chosen answer's text gets a label prefix, e.g. text B shows as 答案：B, on a
                // green tint.
                binding.textViewChoice.text = String.format(Locale.TAIWAN, "答案：%s", item.text)
                binding.textViewChoice.setTextColor(itemView.context.getColor(R.color.white))

            }
            // 非選取答案
            false -> {
                binding.textViewChoice.background = ContextCompat.getDrawable(itemView.context, R.drawable.radius_30dp)
                // Unchosen choices use the same rounded shape as the answer but a lighter blue
                // tint and plain text.
                binding.textViewChoice.backgroundTintList = ColorStateList.valueOf(itemView.context.getColor(R.color.color_9EC5FF))
                binding.textViewChoice.text = item.text
                binding.textViewChoice.setTextColor(itemView.context.getColor(R.color.white))
            }
        }
    }
}
