/*
 * Binds one template card: loads its list image with Glide, shows name and subtitle, and passes
 * the Template to onClickEvent when the card is tapped.
 */
package com.privovio.knowledgeking.view.template.adapter

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.privovio.knowledgeking.databinding.ItemTemplateBinding
import com.privovio.knowledgeking.view.template.data.Template

class TemplateViewHolder(private val binding: ItemTemplateBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: Template, onClickEvent: (Template) -> Unit) {

        // Glide picks the disk caching strategy from the image's data source, and into() replaces
        // any load still pending on this reused view.
        Glide.with(itemView.context)
                .load(item.listImageURLString)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(binding.imageViewTemplateBackground)

        binding.cardViewTemplate.setOnClickListener{ onClickEvent.invoke(item) }
        binding.textViewTemplateName.text = item.name
        binding.textViewTemplateSubtitle.text = item.subtitle
    }
}
