/*
 * Binds one settings row: it shows the item's title and makes the whole row clickable, passing the
 * bound SettingItem to the caller.
 */
package com.privovio.knowledgeking.view.setting.adapter

import androidx.recyclerview.widget.RecyclerView
import com.privovio.knowledgeking.databinding.ItemSettingBinding
import com.privovio.knowledgeking.view.setting.data.SettingItem

/**
 * 設定頁面
 */
class SettingViewHolder(private val binding: ItemSettingBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SettingItem, onClickEvent: ((SettingItem) -> Unit)) {
        binding.textViewSetting.text = item.title
        // Each bind replaces the listener, so a recycled row reports only its latest item.
        binding.constraintLayoutSetting.setOnClickListener { onClickEvent(item) }
    }
}
