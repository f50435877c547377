/*
 * Shows the settings list as rows bound by SettingViewHolder, each given the same onClickEvent
 * callback with its own item. Rows are diffed by title for identity and by equals for content.
 */
package com.privovio.knowledgeking.view.setting.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.databinding.ItemSettingBinding
import com.privovio.knowledgeking.view.setting.data.SettingItem

/**
 * 設定頁面
 */
class SettingAdapter(
    private val onClickEvent: ((SettingItem) -> Unit)
) : ListAdapter<SettingItem, SettingViewHolder>(
    object : DiffUtil.ItemCallback<SettingItem>() {
        override fun areItemsTheSame(oldItem: SettingItem, newItem: SettingItem): Boolean {
            // Identity is the title, so titles must be unique in a submitted list.
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(oldItem: SettingItem, newItem: SettingItem): Boolean {
            // A change under the same title rebinds only that row.
            return oldItem == newItem
        }
    }
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_setting, parent, false)
        // The row view is inflated unattached and wrapped in its binding before the holder is
        // built.
        return SettingViewHolder(ItemSettingBinding.bind(view))
    }

    override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
        // The holder decides which of its views trigger onClickEvent with this row's item.
        holder.bind(getItem(position), onClickEvent)
    }
}
