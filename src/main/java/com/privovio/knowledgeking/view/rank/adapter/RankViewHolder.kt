/*
 * Holds one inflated rank row and fills it from a Rank through RankStyle.
 */
package com.privovio.knowledgeking.view.rank.adapter

import androidx.recyclerview.widget.RecyclerView
import com.privovio.knowledgeking.databinding.ItemRankBinding
import com.privovio.knowledgeking.view.rank.RankStyle
import com.privovio.knowledgeking.view.rank.data.Rank

class RankViewHolder(private val binding: ItemRankBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Rank) {
        // with(RankStyle) brings RankStyle's setRankStyle extension on the binding into scope;
        // this row passes false for its final flag.
        with(RankStyle) { binding.setRankStyle(itemView.context, item, false) }
    }
}
