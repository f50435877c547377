/*
 * Shows the setting options of one group as radio-button rows, keeping them in a ListAdapter that
 * diffs updates with DIFF_CALLBACK_SETTING_BUTTON. Each row receives both callbacks at bind time,
 * so clicks and date reports go straight from the view holder to whoever created this adapter.
 */
package com.privovio.knowledgeking.view.create.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.databinding.ItemButtonTextBinding
import com.privovio.knowledgeking.view.create.data.SettingRadioButton

class SettingButtonAdapter(
    private val onClickEvent: (SettingRadioButton) -> Unit,
    private val showDateEvent: (SettingRadioButton?) -> Unit,
) : ListAdapter<SettingRadioButton, SettingButtonViewHolder>(DIFF_CALLBACK_SETTING_BUTTON) {

    companion object {
        private val DIFF_CALLBACK_SETTING_BUTTON =
            object : DiffUtil.ItemCallback<SettingRadioButton>() {
                override fun areItemsTheSame(
                    oldItem: SettingRadioButton,
                    newItem: SettingRadioButton,
                ): Boolean {
                    // Items are matched by title, so two options with the same title are treated
                    // as one row when diffing.
                    return oldItem.title == newItem.title
                }

                override fun areContentsTheSame(
                    oldItem: SettingRadioButton,
                    newItem: SettingRadioButton,
                ): Boolean {
                    // This uses SettingRadioButton's equals. If items are changed in place, the
                    // old and new entries are the same object, and this reports no change.
                    return oldItem == newItem
                }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingButtonViewHolder {
        return SettingButtonViewHolder(
            ItemButtonTextBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_button_text, parent, false)
            )
        )
    }

    override fun onBindViewHolder(holder: SettingButtonViewHolder, position: Int) {
        holder.bind(
            item = getItem(position),
            onClickEvent = onClickEvent,
            showDateEvent = showDateEvent
        )
    }
}
