/*
 * A custom view that draws a white arc anchored at the top, which shrinks from a full ring to
 * nothing over one second. startAnimal builds a new ValueAnimator from 0 to progress; each update
 * stores the value in angle and invalidates, and onDraw redraws the remaining sweep. stopAnimal
 * sets isEnd first, so later updates leave angle untouched, including the final one that end()
 * fires.
 */
package com.privovio.knowledgeking.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.privovio.knowledgeking.R

class CircleProgressBar(private val mContext: Context, attr: AttributeSet) :
    View(mContext, attr) {
    companion object {
        private const val DEFULT_ANIMATION_TIME = 1000L
    }

    private var mValueAnimator: ValueAnimator? = null
    private val barForegroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private  var lineWidth= 10.0f
    private  var startAngle= -90.0f
    private  var angle= 0.0f
    private var isEnd = false
    /**
     * The full sweep in degrees and also the animator's end value, so the arc reaches zero length
     * when the animation completes.
     */
    private var progress = 360.0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        initPaint()
        angle.let {
            canvas.drawArc(
                rect,
                startAngle,
                (progress - it).toInt().toFloat(),
                false,
                barForegroundPaint
            )}
    }

    fun startAnimal() {
        isEnd = false
        // initAnimation builds and starts the animator.
        initAnimation()
    }

    fun stopAnimal() {
        // Once set, update callbacks stop changing angle, freezing the arc; the running animator
        // is then ended.
        isEnd = true
        mValueAnimator?.run {
            end()
        }
    }

    private fun initAnimation() {
        mValueAnimator = ValueAnimator.ofFloat(0f, progress).also {
            it.duration = DEFULT_ANIMATION_TIME
            it.startDelay = 0
            it.addUpdateListener {
                if (!isEnd) {
                    angle = it.animatedValue as? Float ?: 0.0f
                    invalidate()
                }
            }
        }
        mValueAnimator?.start()
    }

    private fun initPaint() {

        val height = measuredHeight
        val width = measuredWidth
        // The rect is the centred square of the smaller side, inset by lineWidth so the stroke,
        // drawn centred on the path, stays inside: a 200x100 view gives (60, 10, 140, 90).
        val min = width.coerceAtMost(height)
        val translateX = ((width - min) / 2).toFloat()
        rect.set(
            translateX + lineWidth, (height - min) / 2 + lineWidth,
            (width + min) / 2 - lineWidth, (height + min) / 2 - lineWidth
        )

        barForegroundPaint.style = Paint.Style.STROKE
        barForegroundPaint.strokeWidth = lineWidth
        barForegroundPaint.strokeCap = Paint.Cap.ROUND
        barForegroundPaint.color = ContextCompat.getColor(mContext, R.color.white)
        barForegroundPaint.isAntiAlias = true
        barForegroundPaint.isDither = true

    }
}
