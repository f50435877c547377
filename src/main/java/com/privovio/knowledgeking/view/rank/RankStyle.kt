/*
 * Fills one ItemRankBinding from a Rank: photo, name, rank text, comma-formatted score, a medal
 * for the top three, and a white or colored palette. setRankStyle is an extension declared inside
 * the object, so callers reach it within with(RankStyle). The private setRankDrawable shows the
 * medal image.
 */
package com.privovio.knowledgeking.view.rank

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.databinding.ItemRankBinding
import com.privovio.knowledgeking.extension.photoCircle
import com.privovio.knowledgeking.utils.addComma
import com.privovio.knowledgeking.view.rank.data.Rank

import java.util.Locale

object RankStyle {
    fun ItemRankBinding.setRankStyle(
        context: Context,
        item: Rank,
        isBackgroundWhite: Boolean
    ) = with(this) {
        imageViewPhoto.photoCircle(item.photo)
        textViewName.text = item.name
        // Rank 0 is displayed as "999+", so rank 0 gives "999+" while rank 12 gives "12".
        textViewRankCard.text = if (item.rank == 0) "999+" else "${item.rank}"
        textViewScoreCard.text = String.format(
            Locale.TAIWAN,
            "分數 %s",
            item.score.addComma()
        )
        @Suppress("SpellCheckingInspection")
        when (item.rank) {
            1 -> setRankDrawable(R.drawable.one, imageViewNo, context)
            2 -> setRankDrawable(R.drawable.two, imageViewNo, context)
            3 -> setRankDrawable(R.drawable.three, imageViewNo, context)
            else -> imageViewNo.visibility = View.GONE
        }

        // Only the white branch sets the card's background tint; the other branch changes text
        // colors only, so the tint stays as it was.
        if (isBackgroundWhite) {
            constraintLayoutRank.backgroundTintList =
                ColorStateList.valueOf(context.getColor(R.color.white))
            textViewRankCard.setTextColor(context.getColor(R.color.color_579aff))
            textViewName.setTextColor(context.getColor(R.color.color_579aff))
            textViewScoreCard.setTextColor(context.getColor(R.color.color_579aff))
        } else {
            textViewRankCard.setTextColor(
                context.getColor(R.color.white)
            )
            textViewName.setTextColor(
                context.getColor(R.color.white)
            )
            textViewScoreCard.setTextColor(
                context.getColor(R.color.white)
            )
        }
    }

    private fun setRankDrawable(
        drawable: Int,
        imageViewNo: ImageView,
        context: Context
    ) {
        imageViewNo.visibility = View.VISIBLE
        imageViewNo.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                drawable
            )
        )
    }
}
