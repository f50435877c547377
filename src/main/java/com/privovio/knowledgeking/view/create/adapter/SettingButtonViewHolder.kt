/*
 * Binds one setting option as a radio button with a description. Two extras appear only while the
 * option is selected: a numeric field for a custom time and a date-range label. Clicks go to
 * onClickEvent. During bind, the selected option also reports its date state through
 * showDateEvent, so every rebind repeats that report.
 */
package com.privovio.knowledgeking.view.create.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.databinding.ItemButtonTextBinding
import com.privovio.knowledgeking.utils.toDateString
import com.privovio.knowledgeking.view.create.CustomTextWatcher
import com.privovio.knowledgeking.view.create.data.SettingRadioButton
import java.util.Locale

/**
 * 設定的按鈕選項RadioButton
 */
class SettingButtonViewHolder(private val binding: ItemButtonTextBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(
        item: SettingRadioButton,
        onClickEvent: (SettingRadioButton) -> Unit,
        showDateEvent: (SettingRadioButton?) -> Unit,
    ) {
        binding.radioButtonTitle.text = item.title
        binding.radioButtonTitle.isChecked = item.isClick

        binding.textViewButtonDes.apply {
            // The click description replaces the message only when one exists and the option is
            // selected; otherwise the message is shown.
            text = if (item.clickDescription != null && item.isClick) {
                item.clickDescription
            } else {
                item.message
            }
            setTextColor(
                itemView.context.getColor(
                    item.clickDescriptionTextColor ?: R.color.color_86b6ff
                )
            )
        }
        /*
        * 傳遞創造自定義時間的Edittext物件
        * */
        when (item.isClick && item.isCustomTime) {
            true -> {
                binding.editTextNum.apply {
                    visibility = View.VISIBLE
                    setText(item.customTime.toString())
                    // The callback clamps the typed value to 5..90 and uses 10 for empty or
                    // non-numeric input: "120" stores 90, "3" stores 5, and "abc" stores 10. The
                    // field text itself is left unchanged.
                    addTextChangedListener(
                        CustomTextWatcher(
                            timerFinishCallback = {
                                val temp = when (it) {
                                    "" -> 10
                                    else -> it.toIntOrNull() ?: 10
                                }
                                item.customTime =
                                    if (temp > 90) 90 else if (temp < 5) 5 else temp
                            }
                        )
                    )
                }
            }
            false -> {
                binding.editTextNum.visibility = View.GONE
            }
        }
        // Only the selected option reports to the date callback: this item if it is a date
        // option, otherwise null.
        when (item.isClick && item.isDate) {
            true -> {
                //傳遞總選擇物件
                showDateEvent.invoke(item)
                binding.textViewCalenderDate.apply {
                    // A missing range or endpoint appears as "null" in the label, since
                    // String.format prints null for %s.
                    text = String.format(
                        Locale.TAIWAN,
                        "%s ~ %s",
                        item.dateRange?.first?.toDateString(),
                        item.dateRange?.second?.toDateString()
                    )
                    visibility = View.VISIBLE
                }
            }
            false -> {
                if (item.isClick) showDateEvent.invoke(null)
                binding.textViewCalenderDate.visibility = View.GONE
            }
        }
        // The click only reports the item; the checked state on screen comes from isClick at the
        // next bind.
        binding.radioButtonTitle.setOnClickListener {
            onClickEvent.invoke(item)
        }
    }
}
