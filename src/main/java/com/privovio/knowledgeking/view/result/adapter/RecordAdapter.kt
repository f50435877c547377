/*
 * Shows the answered problems as rows bound by RecordViewHolder from the item_record layout. Rows
 * are diffed by problem title for identity and by equals for content.
 */
package com.privovio.knowledgeking.view.result.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.databinding.ItemRecordBinding
import com.privovio.knowledgeking.view.result.data.Record

/**
 * The answered problems on the result screen, one row per problem with its choices.
 */
class RecordAdapter : ListAdapter<Record, RecordViewHolder>(object : DiffUtil.ItemCallback<Record>() {
    /**
     * Identity is the problem title, so two problems with the same title in one list would be
     * paired as a single row.
     */
    override fun areItemsTheSame(oldItem: Record, newItem: Record): Boolean =
        oldItem.problemTitle == newItem.problemTitle

    /**
     * When the title matches but equals reports a difference, that row is rebound rather than
     * replaced.
     */
    override fun areContentsTheSame(oldItem: Record, newItem: Record): Boolean = oldItem == newItem
}) {

    // Inflated unattached; RecyclerView adds the row to the list.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        val binding = ItemRecordBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_record, parent, false)
        )
        return RecordViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
