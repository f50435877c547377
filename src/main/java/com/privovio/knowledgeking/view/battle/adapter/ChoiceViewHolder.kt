/*
 * Draws one answer choice from its state. bind sets the text, gates clicks, then calls
 * showSelectState with a color, an optional icon and fade flags. Because rows are recycled, every
 * state sets the tint, icon visibility, text color and animation again.
 */
package com.privovio.knowledgeking.view.battle.adapter

import android.content.res.ColorStateList
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.databinding.ItemChoiceBinding
import com.privovio.knowledgeking.view.battle.data.Choice
import com.privovio.knowledgeking.view.battle.data.ChoiceState

class ChoiceViewHolder(
    private val binding: ItemChoiceBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Choice, onClickEvent: (Choice) -> Unit) {
        binding.textViewChoice.text = item.choiceString
        // Taps are forwarded only while the choice is NONE, so an answered row ignores further
        // clicks.
        binding.constraintLayoutRipple.setOnClickListener {
            if (item.choiceState == ChoiceState.NONE) {
                onClickEvent(item)
            }
        }
        when (item.choiceState) {
            ChoiceState.SELECTED_FALSE -> showSelectState(
                R.color.color_ff7e7e,
                R.drawable.cross,
                true,
                true
            )
            ChoiceState.SELECTED_TRUE -> showSelectState(
                R.color.color_59cea4,
                R.drawable.circle,
                true,
                true
            )
            // UNSELECTED rows fade out without an icon, while NONE rows keep the defaults and
            // clear any earlier fade.
            ChoiceState.UNSELECTED -> showSelectState(R.color.white, isFadeOut = true)
            ChoiceState.NONE -> showSelectState(R.color.white)
            else -> {}
        }
    }

    private fun showSelectState(
        backgroundColor: Int,
        drawable: Int? = null,
        isFadeOut: Boolean = false,
        isSelected: Boolean = false,
    ) {
        binding.constraintLayoutInnerBackground.backgroundTintList =
            ColorStateList.valueOf(itemView.context.getColor(backgroundColor))
        if (drawable != null) {
            binding.imageViewChoiceState.visibility = View.VISIBLE
            binding.imageViewChoiceState.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    drawable
                )
            )
            binding.textViewChoice.setTextColor(itemView.context.getColor(R.color.white))

        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            binding.imageViewChoiceState.visibility = View.INVISIBLE
            binding.textViewChoice.setTextColor(itemView.context.getColor(R.color.color_5581c3))
        }
        // The fade lasts 1000 ms and starts after an offset. Unselected rows fade from 500 to 1500
        // ms, and selected ones from 1500 to 2500 ms, so the picked answer stays visible longer.
        // fillAfter keeps the row at alpha 0 once the fade ends.
        if (isFadeOut) {
            val animation = AlphaAnimation(1f, 0f)
            animation.duration = 1000L
            animation.fillAfter = true
            if (!isSelected) {
                animation.startOffset = 500L
            } else {
                animation.startOffset = 1500L
            }
            binding.constraintLayoutItemChoice.startAnimation(animation)
        } else {
            // Clearing the animation drops any kept fade from a recycled view, so the row shows
            // again.
            binding.constraintLayoutItemChoice.clearAnimation()
        }
    }
}
