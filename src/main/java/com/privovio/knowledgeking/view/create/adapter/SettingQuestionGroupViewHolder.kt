/*
 * Binds a setting group's title and description, and fills its nested list of options with a new
 * SettingButtonAdapter on every bind. Selecting an option marks every button with that title as
 * clicked and all others as not clicked, then redraws the nested list.
 */
package com.privovio.knowledgeking.view.create.adapter

import androidx.recyclerview.widget.RecyclerView
import com.privovio.knowledgeking.databinding.ItemSettingQuestionGroupBinding
import com.privovio.knowledgeking.view.create.data.SettingQuestionGroupItem
import com.privovio.knowledgeking.view.create.data.SettingRadioButton

/**
 * 設定題目Behavior
 */
class SettingQuestionGroupViewHolder(private val binding: ItemSettingQuestionGroupBinding) :
    RecyclerView.ViewHolder(binding.root) {
    private lateinit var adapter: SettingButtonAdapter
    fun bind(
        item: SettingQuestionGroupItem,
        showOnDateEvent: (SettingRadioButton?) -> Unit,
    ) {
        binding.textViewTitleSetting.text = item.title
        binding.textViewDescriptionSetting.text = item.description
        adapter = SettingButtonAdapter(
            onClickEvent = {
                item.buttonList.forEach { button ->
                    button.isClick = (button.title == it.title)
                }
                adapter.submitList(item.buttonList)
                adapter.notifyDataSetChanged()
            },
            showDateEvent = showOnDateEvent
        )
        binding.recyclerViewButton.adapter = adapter
        adapter.submitList(item.buttonList)
    }
}
