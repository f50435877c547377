/*
 * Feeds MoreType entries into a RecyclerView, creating one MoreViewHolder per row and handing
 * every row the same click callback. The diff callback compares by reference, so after submitList
 * a row counts as unchanged only when the new entry is the very same object.
 */
package com.privovio.knowledgeking.view.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.databinding.ItemMoreTextBinding
import com.privovio.knowledgeking.view.main.data.MoreType

class MoreAdapter(
    // 點擊事件
    private val onClickEvent: (moreType: MoreType) -> Unit
) : ListAdapter<MoreType, MoreViewHolder>(object : DiffUtil.ItemCallback<MoreType>() {
    override fun areItemsTheSame(oldItem: MoreType, newItem: MoreType): Boolean {
        // Both checks use reference equality: the identical instance counts as the same, unchanged
        // item, and any other instance counts as a different one.
        return oldItem === newItem
    }

    override fun areContentsTheSame(oldItem: MoreType, newItem: MoreType): Boolean {
        return oldItem === newItem
    }
}) {

    // 取得xml容器
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreViewHolder {
        // The row is inflated against the parent for its layout params but not attached, because
        // RecyclerView adds it itself.
        val binding = ItemMoreTextBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_more_text, parent, false)
        )
        return MoreViewHolder(binding)
    }

    // 設置資料
    override fun onBindViewHolder(holder: MoreViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, onClickEvent)
    }
}
