/*
 * Draws a mask in a resource color over the whole view, with a circular hole at the view centre
 * that grows from nothing. Each constructor starts a linear animator whose updates store a new
 * radius and invalidate the view. onDraw rebuilds an inverted circle path from that radius and
 * fills only the area outside it.
 */
package com.privovio.knowledgeking.view.main

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.privovio.knowledgeking.R

/**
 * 挖空出特定Layout View，
 */
class MaskView : View {

    private val mPath = Path()
    private lateinit var mTransparentPaint: Paint
    private lateinit var mSemiBlackPaint: Paint

    /**
     * This is read only once, when the animator is built during construction, so changing it later
     * does not alter a running animation.
     */
    private var duration : Long = 1500 //達到最大半徑所需時間
    private var radius = 0f    //圓半徑
    /**
     * Holds a color resource id, not a color value; onDraw resolves it through ContextCompat on
     * every frame.
     */
    private var color = R.color.color_86b6ff //罩版顏色

    constructor(context: Context) : super(context) {
        initPaints()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initPaints()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initPaints()
    }

    private fun initPaints() {
        mTransparentPaint = Paint()
        mTransparentPaint.color = Color.TRANSPARENT
        mTransparentPaint.strokeWidth = 10f

        mSemiBlackPaint = Paint()
        mSemiBlackPaint.color = Color.TRANSPARENT
        mSemiBlackPaint.strokeWidth = 10f

        // The radius ends at the screen diagonal, e.g. hypot(1080, 1920) ≈ 2203 px reached after
        // 1500 ms. Because the hole is centred, a full-screen view is fully uncovered at half
        // that, about 1101 px, roughly 750 ms in.
        val animator = ValueAnimator.ofFloat(
            0f,
            Math.hypot(
                resources.displayMetrics.widthPixels.toDouble(),
                resources.displayMetrics.heightPixels.toDouble()
            ).toFloat()
        )
        animator.interpolator = LinearInterpolator()
        animator.duration = duration
        animator.addUpdateListener {
            // If the animated value is not a Float, the radius falls back to 0.
            radius = it.animatedValue as? Float ?: 0f
            invalidate()
        }
        animator.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The path is rebuilt on every frame because radius changes with each animator update.
        mPath.reset()
        mPath.addCircle((width/ 2).toFloat(), (height / 2).toFloat(), radius, Path.Direction.CW)
        mPath.fillType = Path.FillType.INVERSE_EVEN_ODD    // INVERSE_EVEN_ODD 为反选不被mPath裁剪的区域
        canvas.drawCircle((width / 2).toFloat(), (height / 2).toFloat(), radius, mTransparentPaint)  // 绘制透明圆
        canvas.drawPath(mPath, mSemiBlackPaint)
        // With the inverse fill type, this clip keeps only the region outside the circle, so the
        // hole is left undrawn.
        canvas.clipPath(mPath)
        canvas.drawColor(ContextCompat.getColor(context, color))   // 绘制背景，在裁剪区域之外
    }

}
