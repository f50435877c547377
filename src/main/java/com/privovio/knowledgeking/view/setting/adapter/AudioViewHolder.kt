package com.privovio.knowledgeking.view.setting.adapter

import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.privovio.knowledgeking.databinding.ItemAudioBinding
import com.privovio.knowledgeking.view.setting.data.AudioItem

/**
 * 音效管理頁面
 */
class AudioViewHolder(private val binding: ItemAudioBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The item passed to the callback is the one bound here, holding the isCheck value from before
     * the toggle.
     */
    fun bind(item: AudioItem, onClickEvent: ((Pair<Int, AudioItem>) -> Unit), position: Int) {
        // The old listener is cleared before setting isChecked, so a recycled view's previous
        // listener does not fire with stale data.
        binding.switchAudio.setOnCheckedChangeListener(null)
        binding.switchAudio.isChecked = item.isCheck
        binding.textViewTitle.text = item.title
        binding.switchAudio.setOnCheckedChangeListener{ _: CompoundButton?, _: Boolean ->
            onClickEvent(Pair(position, item))
        }
    }
}
