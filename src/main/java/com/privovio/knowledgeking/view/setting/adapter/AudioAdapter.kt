/*
 * Shows a list of AudioItem rows, each with a title and an on/off switch, and hands every switch
 * change to the caller as a (position, item) pair. The DiffUtil callback lets submitList update
 * only the rows whose data changed.
 */
package com.privovio.knowledgeking.view.setting.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.databinding.ItemAudioBinding
import com.privovio.knowledgeking.view.setting.data.AudioItem

/**
 * 音效管理頁面
 */
class AudioAdapter(
    private val onClickEvent: ((Pair<Int, AudioItem>) -> Unit)
) : ListAdapter<AudioItem, AudioViewHolder>(
    object : DiffUtil.ItemCallback<AudioItem>() {
        /**
         * A row's identity is its title, not its id, so an item whose title changes is treated as
         * a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: AudioItem, newItem: AudioItem): Boolean {
            return oldItem.title == newItem.title
        }

        /**
         * Data-class equality compares id, title and isCheck, so toggling isCheck alone rebinds
         * the row.
         */
        override fun areContentsTheSame(oldItem: AudioItem, newItem: AudioItem): Boolean {
            return oldItem == newItem
        }
    }
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_audio, parent, false)
        return AudioViewHolder(ItemAudioBinding.bind(view))
    }

    override fun onBindViewHolder(holder: AudioViewHolder, position: Int) {
        val item = getItem(position)
        // The position and item given here stay fixed inside the switch listener until the row is
        // bound again.
        holder.bind(item, onClickEvent, position)
    }

}
