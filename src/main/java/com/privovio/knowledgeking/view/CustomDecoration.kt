/*
 * Adds fixed spacing around every RecyclerView item, converting each dp value through dpToPx and
 * truncating it to whole pixels.
 */
package com.privovio.knowledgeking.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.knowledgeking.utils.dpToPx

class CustomDecoration(
    private val count: Int = 0,
    private val lastBottom: Int = 0,
    private val bottom: Int = 0,
    private val top: Int = 0,
    private val left: Int = 0,
    private val right: Int = 0) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildLayoutPosition(view)
        // count must equal the list size for the last item to get lastBottom: with count 5, only
        // position 4 does, and the others get bottom.
        if (position == count - 1) {
            outRect.bottom = dpToPx(lastBottom).toInt()
        } else {
            outRect.bottom = dpToPx(bottom).toInt()
        }

        outRect.top = dpToPx(top).toInt()
        outRect.right = dpToPx(right).toInt()
        outRect.left = dpToPx(left).toInt()
    }
}
