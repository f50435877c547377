/*
 * Shows a list of Rank entries in a RecyclerView and diffs each submitted list so only changed
 * rows rebind. Rows are inflated from item_rank and passed to RankViewHolder, which styles them.
 */
package com.privovio.knowledgeking.view.rank.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.databinding.ItemRankBinding
import com.privovio.knowledgeking.view.rank.data.Rank

class RankAdapter : ListAdapter<Rank, RankViewHolder>(object : DiffUtil.ItemCallback<Rank>() {
    /**
     * Rows are matched by rank number, so two entries sharing a rank count as the same row;
     * contents compare all fields through data-class equality.
     */
    override fun areItemsTheSame(oldItem: Rank, newItem: Rank): Boolean = oldItem.rank == newItem.rank
    override fun areContentsTheSame(oldItem: Rank, newItem: Rank): Boolean = oldItem == newItem
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val binding = ItemRankBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_rank, parent, false))
        return RankViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RankViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }
}
