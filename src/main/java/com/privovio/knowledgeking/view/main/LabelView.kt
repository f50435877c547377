/*
 * Custom view that sizes itself from its text and draws a rounded background with the text
 * centered on it. Colors, text size, corner radius, minimum width, corner mode and initial text
 * are read once from styled attributes at construction. Setting text measures and draws the view
 * again, while the two color setters only redraw, because color does not change the size.
 */
package com.privovio.knowledgeking.view.main

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.privovio.knowledgeking.R

/**
 * 題組卡片上的標籤（進行中、已結束、最後N小時…）：圓角底色加一行字。
 *
 * - label_mode 0：四角皆為圓角；1：只有右側為圓角，貼齊左邊的標籤
 * - label_length：標籤最小寬度，文字較長時隨文字加寬
 */
class LabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val path = Path()
    private val rect = RectF()
    /**
     * Radius in pixels, 4 dp unless label_corner sets it; onDraw applies it to the right corners,
     * and to the left corners too when mode is not 1.
     */
    private var corner: Float
    /**
     * Minimum width in pixels from label_length; 0 means the width follows the text alone.
     */
    private var length: Float
    private var mode: Int

    var text: String? = null
        set(value) {
            field = value
            // requestLayout is needed because the width depends on the text; invalidate redraws
            // it.
            requestLayout()
            invalidate()
        }

    init {
        val density = resources.displayMetrics.density
        // defStyleRes is 0, so values come only from attrs and the theme style named by
        // defStyleAttr.
        val array = context.obtainStyledAttributes(attrs, R.styleable.LabelView, defStyleAttr, 0)
        bgPaint.color = array.getColor(R.styleable.LabelView_label_bg_color, Color.TRANSPARENT)
        textPaint.color = array.getColor(R.styleable.LabelView_label_text_color, Color.WHITE)
        textPaint.textSize = array.getDimension(R.styleable.LabelView_label_text_size, 12 * density)
        corner = array.getDimension(R.styleable.LabelView_label_corner, 4 * density)
        length = array.getDimension(R.styleable.LabelView_label_length, 0f)
        mode = array.getInt(R.styleable.LabelView_label_mode, 0)
        text = array.getString(R.styleable.LabelView_label_text)
        // Called after the last read; the TypedArray must not be used after recycle.
        array.recycle()
    }

    fun setBgColor(color: Int) {
        bgPaint.color = color
        invalidate()
    }

    fun setTextColor(color: Int) {
        textPaint.color = color
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Padding scales with text size: one text size on each side and half a text size of extra
        // height. With 12 px text measuring 40 px wide, the width is max(length, 64) and the
        // height is descent - ascent + 6.
        val padding = textPaint.textSize
        val width = maxOf(length, textPaint.measureText(text.orEmpty()) + padding * 2)
        val height = textPaint.fontMetrics.run { descent - ascent } + padding / 2
        // resolveSize lets an exact spec, or an at-most spec smaller than the desired size, win;
        // the view's own padding is added outside the size derived from the text.
        setMeasuredDimension(
            resolveSize(width.toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height.toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        rect.set(
            paddingLeft.toFloat(), paddingTop.toFloat(),
            (width - paddingRight).toFloat(), (height - paddingBottom).toFloat()
        )
        // Mode 1 gives the two left corners zero radius; every other mode value rounds all four
        // corners.
        val left = if (mode == 1) 0f else corner
        path.reset()
        // Radii run top-left, top-right, bottom-right, bottom-left as x,y pairs, so left affects
        // only the left edge.
        path.addRoundRect(rect, floatArrayOf(left, left, corner, corner, corner, corner, left, left), Path.Direction.CW)
        canvas.drawPath(path, bgPaint)
        // ascent is negative, so subtracting half of descent + ascent centers the glyph box: with
        // ascent -11 and descent 3 the baseline lies at centerY + 4.
        val baseline = rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(text.orEmpty(), rect.centerX(), baseline, textPaint)
    }
}
