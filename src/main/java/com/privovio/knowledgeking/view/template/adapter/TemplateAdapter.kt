/*
 * Shows templates in a RecyclerView: the ListAdapter diffs submitted lists, inflates item_template
 * rows, and each TemplateViewHolder binds one Template and forwards card clicks to onClickEvent.
 */
package com.privovio.knowledgeking.view.template.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.databinding.ItemTemplateBinding
import com.privovio.knowledgeking.view.template.data.Template

class TemplateAdapter(private val onClickEvent: (Template) -> Unit) :
    ListAdapter<Template, TemplateViewHolder>(object : DiffUtil.ItemCallback<Template>() {
        /**
         * Rows are matched by type, so two templates with the same type count as one item when
         * diffing; matched items are then compared with equals to detect content changes.
         */
        override fun areItemsTheSame(oldItem: Template, newItem: Template): Boolean = oldItem.type == newItem.type
        override fun areContentsTheSame(oldItem: Template, newItem: Template): Boolean = oldItem == newItem
    }) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemTemplateBinding.bind(
            inflater.inflate(R.layout.item_template, parent, false)
        )
        return TemplateViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TemplateViewHolder, position: Int) {
        val template: Template = getItem(position)
        holder.bind(template, onClickEvent)
    }
}
