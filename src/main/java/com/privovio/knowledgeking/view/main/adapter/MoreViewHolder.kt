/*
 * Binds one MoreType row by showing its title, sending taps on the text to the given callback, and
 * coloring the text according to the type.
 */
package com.privovio.knowledgeking.view.main.adapter

import androidx.recyclerview.widget.RecyclerView
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.databinding.ItemMoreTextBinding
import com.privovio.knowledgeking.view.main.data.MoreType

class MoreViewHolder(private val binding: ItemMoreTextBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MoreType, onClickEvent: (moreType: MoreType) -> Unit) {
        binding.textViewMoreText.text = item.title

        binding.textViewMoreText.setOnClickListener {
            onClickEvent.invoke(item)
        }

        // Both branches set a color because holders are reused. DELETE gets its own color and
        // every other type gets the default, so a recycled row never keeps the previous row's
        // color.
        if (item == MoreType.DELETE) {
            binding.textViewMoreText.setTextColor(itemView.context.getColor(R.color.color_ff7e7e))
        } else {
            binding.textViewMoreText.setTextColor(itemView.context.getColor(R.color.color_5581c3))
        }

    }

}
