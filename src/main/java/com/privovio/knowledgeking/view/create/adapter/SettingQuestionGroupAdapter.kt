/*
 * Shows the quiz settings as list rows whose views come from the item_setting_question_group
 * layout. Rows are diffed by title for identity and by equals for content. Every bound row gets
 * the same clickListener, which the view holder calls from its own views.
 */
package com.privovio.knowledgeking.view.create.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.databinding.ItemSettingQuestionGroupBinding
import com.privovio.knowledgeking.view.create.data.SettingQuestionGroupItem
import com.privovio.knowledgeking.view.create.data.SettingRadioButton

/**
 * 測驗設定的每一項（公開、上架日、秒數、重複作答）；點到日期按鈕時交給 clickListener 開日期選擇
 */
class SettingQuestionGroupAdapter(
    private val clickListener: (SettingRadioButton?) -> Unit,
) : ListAdapter<SettingQuestionGroupItem, SettingQuestionGroupViewHolder>(
    object : DiffUtil.ItemCallback<SettingQuestionGroupItem>() {
        /**
         * Identity is the title, so titles must be unique in a submitted list or DiffUtil treats
         * two settings as one row.
         */
        override fun areItemsTheSame(
            oldItem: SettingQuestionGroupItem,
            newItem: SettingQuestionGroupItem,
        ): Boolean = oldItem.title == newItem.title

        /**
         * When equals reports a change under the same title, only that row is rebound, e.g. after
         * a new radio choice.
         */
        override fun areContentsTheSame(
            oldItem: SettingQuestionGroupItem,
            newItem: SettingQuestionGroupItem,
        ): Boolean = oldItem == newItem
    }
) {

    // Inflated without attaching; RecyclerView adds the row itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingQuestionGroupViewHolder {
        return SettingQuestionGroupViewHolder(
            ItemSettingQuestionGroupBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_setting_question_group, parent, false)
            )
        )
    }

    // The listener's argument is nullable, so a handler must accept a click that carries no radio
    // button.
    override fun onBindViewHolder(holder: SettingQuestionGroupViewHolder, position: Int) {
        holder.bind(getItem(position), clickListener)
    }
}
