/*
 * Draws a random captcha string as separate characters, each skewed and set in a random typeface,
 * and checks user input against it. Settings come from styled attributes at construction and from
 * property setters. Most setters pick a new text size and call refresh, which issues a new
 * challenge. Layout runs in two stages: each character first gets a random horizontal slot
 * fraction, a vertical fraction, a skew and a typeface, and these fractions are then turned into
 * pixel positions for the current size in onMeasure or refresh. onDraw only paints the stored
 * pixel positions.
 */
package com.privovio.captcha

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.privovio.R
import com.privovio.captcha.extension.spToPx
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.random.Random

class CaptchaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = R.attr.cmoneyCaptchaCaptchaViewStyle,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    //region Captcha Property
    data class TextBeforeDrawInformation(val xPercent: Float,
                                         val yPercent: Float,
                                         val skewX: Float,
                                         val typeface: Typeface,
                                         val char: String)

    /**
     * The current challenge text, replaced on each refresh; outside the class it is only reachable
     * through verify.
     */
    private var answer: String

    /**
     * Pixel size used for every character, chosen by peekAvailableTextSize whenever length, size
     * bounds, granularity or the measured width change.
     */
    var textSize: Float = minTextSize
        private set

    /**
     * Random placement for each answer character that does not depend on size, kept across
     * re-measures so a resize moves characters proportionally instead of issuing new text.
     */
    private var textBeforeDrawInformationList: List<TextBeforeDrawInformation>

    /**
     * Pixel positions computed from the placement list; empty until the first measure or refresh,
     * so nothing is drawn before that.
     */
    private var textDrawList: List<TextDraw> = listOf()

    fun verify(input: String): Boolean {
        // Exact, case-sensitive match: "a1B2" passes only for "a1B2", and added spaces or
        // different letter case make it fail.
        return input == answer
    }
    //endregion

    //region Attribute
    enum class Mode(val value: Int) {
        NUMBER(0),
        LATIN_ALPHABET(1),
        ALPHA_NUMERIC_CHARTERS(2);

        companion object {
            /**
             * Maps an attribute integer to a mode and falls back to NUMBER for any value with no
             * match, so 7 gives NUMBER.
             */
            fun fromValue(value: Int): Mode {
                values().forEach {
                    if (it.value == value) {
                        return it
                    }
                }
                return NUMBER
            }
        }
    }

    private var _mode: Mode

    private var _length: Int

    private var _minTextSize: Float

    private var _maxTextSize: Float

    private var _sizeStepGranularity: Float

    @ColorInt
    private var _textColor: Int

    var mode: Mode
        get() = _mode
        set(value) {
            _mode = value
            refresh()
        }

    var length: Int
        get() = _length
        set(value) {
            _length = value
            // Before the first measure, measuredWidth is 0, so the search's starting guess is
            // coerced up to minTextSize and no larger size fits; onMeasure later recomputes the
            // size with the real width.
            textSize = peekAvailableTextSize(textPaint, value, measuredWidth, minTextSize, maxTextSize, sizeStepGranularity)
            refresh()
        }

    /**
     * If you want to set a higher minTextSize, set to [maxTextSize] and then adjust [minTextSize]
     */
    var minTextSize: Float
        get() = _minTextSize
        set(value) {
            // Clamped against the current maximum, so a minimum above it only takes effect after
            // maxTextSize has been raised first.
            _minTextSize = if (value > maxTextSize) {
                maxTextSize
            } else {
                value
            }
            textSize = peekAvailableTextSize(textPaint, length, measuredWidth, value, maxTextSize, sizeStepGranularity)
            refresh()
        }

    /**
     * If you want to set a smaller maxTextSize, set to [minTextSize] and then adjust [maxTextSize]
     */
    var maxTextSize: Float
        get() = _maxTextSize
        set(value) {
            _maxTextSize = if (value < minTextSize) {
                minTextSize
            } else {
                value
            }
            textSize = peekAvailableTextSize(textPaint, length, measuredWidth, minTextSize, value, sizeStepGranularity)
            refresh()
        }

    var sizeStepGranularity: Float
        get() = _sizeStepGranularity
        set(value) {
            // Each step of the size search adds this amount, so a smaller value tries more
            // candidate sizes between the starting guess and maxTextSize.
            _sizeStepGranularity = value
            textSize = peekAvailableTextSize(textPaint, length, measuredWidth, minTextSize, maxTextSize, value)
            refresh()
        }

    @get:ColorInt
    var textColor: Int
        get() = _textColor
        set(value) {
            _textColor = value
            // Only repaints, because color does not affect layout; the answer and positions stay
            // as they are.
            invalidate()
        }

    @ColorInt
    private fun getTextColorFromAttr(context: Context, typedArray: TypedArray): Int {
        // Only the state list's default color is used, so per-state colors in the attribute have
        // no effect; without the attribute, the library's color resource applies.
        val colorStateList = typedArray.getColorStateList(R.styleable.CMoneyCaptchaView_cmoneyCaptchaTextColor)
        return if (colorStateList != null) {
            colorStateList.defaultColor
        } else {
            ContextCompat.getColor(context, R.color.captcha_default_textColor)
        }
    }

    init {
        // Values resolve from the XML attributes, then the default style attribute, then
        // defStyleRes; the array is recycled in finally even if a read throws.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CMoneyCaptchaView,
            defStyleAttr,
            defStyleRes
        )
        try {
            _mode = Mode.fromValue(typedArray.getInteger(R.styleable.CMoneyCaptchaView_cmoneyCaptchaMode,
                Mode.NUMBER.value))
            _length = typedArray.getInteger(R.styleable.CMoneyCaptchaView_cmoneyCaptchaLength, LENGTH_DEFAULT)
            _minTextSize = typedArray.getDimension(R.styleable.CMoneyCaptchaView_cmoneyCaptchaMinTextSize, MIN_TEXT_SIZE)
            _maxTextSize = typedArray.getDimension(R.styleable.CMoneyCaptchaView_cmoneyCaptchaMaxTextSize, MAX_TEXT_SIZE)
                .coerceAtLeast(minTextSize)
            _sizeStepGranularity = typedArray.getDimension(R.styleable.CMoneyCaptchaView_cmoneyCaptchaSizeStepGranularity, SIZE_STEP_GRANULARITY)
            _textColor = getTextColorFromAttr(context, typedArray)
        } finally {
            typedArray.recycle()
        }
    }
    //endregion

    //region Paint
    companion object {
        private const val LENGTH_DEFAULT = 6
        private const val STYLE_SPECIES_COUNT = 2
        private const val TYPEFACE_SPECIES_COUNT = 4
        /**
         * The horizontal margin kept on each side of a character is a third of that character's
         * measured width.
         */
        private const val WIDTH_SAFE_FACTOR = 1f / 3

        private val MIN_TEXT_SIZE: Float = 12.spToPx()
        private val MAX_TEXT_SIZE: Float = 36.spToPx()
        private val SIZE_STEP_GRANULARITY: Float = 0.5.spToPx()
    }

    data class TextDraw(val xPosition: Float,
                        val yPosition: Float,
                        val skewX: Float,
                        val typeface: Typeface,
                        val char: String)

    /**
     * Shared by generateTextDraw for measuring and by onDraw for painting; peekAvailableTextSize
     * works on a copy instead.
     */
    private val textPaint: Paint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        textSize = this@CaptchaView.textSize
    }

    /**
     * Scratch rectangle that every bounds query overwrites; its contents are only meaningful right
     * after the getTextBounds call that filled it.
     */
    private val cacheRect: Rect = Rect()
    //endregion

    //region Function
    init {
        // Runs after the attribute block and after textPaint and cacheRect are created, since
        // initializers run in declaration order; pixel positions wait until a size is known.
        answer = generateShowText()
        textBeforeDrawInformationList = generateTextBeforeDrawList()
    }

    fun refresh() {
        // Order matters: the placement list is built from the new answer, and the pixel list from
        // that placement, before the view is invalidated.
        answer = generateShowText()
        textBeforeDrawInformationList = generateTextBeforeDrawList()
        textDrawList = generateTextDrawList(width, height)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Keeps the answer and the random fractions; only the text size and pixel positions follow
        // the new measured size.
        textSize = peekAvailableTextSize(textPaint, length, measuredWidth, minTextSize, maxTextSize, sizeStepGranularity)
        textDrawList = generateTextDrawList(measuredWidth, measuredHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Size and color are set on every draw because generateTextDraw shares textPaint and
        // leaves its own size, skew and typeface on it.
        textPaint.textSize = textSize
        textPaint.color = textColor
        textDrawList.forEach {
            textPaint.typeface = it.typeface
            textPaint.textSkewX = it.skewX
            canvas?.drawText(it.char, it.xPosition, it.yPosition, textPaint)
            // Clears the skew so textPaint is left unskewed after the loop.
            textPaint.textSkewX = 0f
        }
    }

    private fun peekAvailableTextSize(paint: Paint,
                                      length: Int,
                                      width: Int,
                                      min: Float,
                                      max: Float,
                                      stepGranularity: Float): Float {
        // Leaves 20% of the width free; a row of "G" characters, one per captcha character, is
        // measured instead of the real text.
        val safeWidth = width * 0.8f
        val sampleWord = buildString {
            for (i in 0 until length) {
                append("G")
            }
        }
        // Starting guess is the width per character minus 2, clamped to min and max: width 500 and
        // length 6 give safeWidth 400, and 400/6 rounds to 67, giving 65, which stays 65 with min
        // 36 and max 108.
        var canFitTextSizeValue = ((safeWidth / length).roundToInt() - 2).toFloat().coerceAtLeast(min).coerceAtMost(max)
        val testPaint = Paint(paint)
        var index = canFitTextSizeValue
        // Steps up from the guess to max by stepGranularity; each candidate whose sample bounds
        // fit replaces the result, so the last fitting size wins, and the guess itself is returned
        // when no candidate fits.
        while (index <= max) {
            canFitTextSizeValue = measureTextSize(testPaint, sampleWord, safeWidth, canFitTextSizeValue, index)
            index += stepGranularity
        }
        // Re-tests at max only when the result lies above max; otherwise the found size is
        // returned unchanged.
        return if (canFitTextSizeValue > max) {
            measureTextSize(testPaint, sampleWord, safeWidth, canFitTextSizeValue, max)
        } else {
            canFitTextSizeValue
        }
    }

    private fun measureTextSize(testPaint: Paint,
                                sampleText: String,
                                targetWidth: Float,
                                outputSize: Float,
                                testSize: Float): Float {
        testPaint.textSize = testSize
        // Strict less-than means a sample exactly as wide as the target is rejected and the
        // previous size is kept.
        testPaint.getTextBounds(sampleText, 0, sampleText.length, cacheRect)
        return if (cacheRect.width() < targetWidth) {
            testSize
        } else {
            outputSize
        }
    }

    private fun generateShowText(): String {
        return when(mode) {
            Mode.NUMBER -> Captcha.randomNumber(length)
            Mode.LATIN_ALPHABET -> Captcha.randomLatinAlphabet(length)
            Mode.ALPHA_NUMERIC_CHARTERS -> Captcha.randomAlphaNumericCharters(length)
        }
    }

    private fun generateTextBeforeDrawList(): List<TextBeforeDrawInformation> {
        // One placement per answer character, with the slot width taken from length.
        return answer.mapIndexed { index, char ->
            generateTextBeforeDrawInformation(
                char.toString(),
                index,
                length
            )
        }
    }

    private fun generateTextBeforeDrawInformation(char: String, indexInString: Int, stringLength: Int): TextBeforeDrawInformation {
        val typeface = peekTypeFace()
        // The skew falls in the range from -0.4 up to, but not including, 0.4, so characters lean
        // both ways.
        val skewX = Random.nextDouble(-0.4, 0.4).toFloat()
        val xPercentLength = 1.0 / stringLength
        // Each character gets its own slot of width 1/n and a random point inside it, so
        // left-to-right order is kept: with n = 6, index 2 falls between 0.333 and 0.5.
        val xPercent = Random.nextDouble(indexInString * xPercentLength, xPercentLength * (indexInString + 1))
        // Vertical fraction over the full range; generateTextDraw maps it between ascent and
        // descent so the glyph stays inside the view.
        val yPercent = Random.nextDouble(0.0, 1.0)
        return TextBeforeDrawInformation(
            xPercent.toFloat(),
            yPercent.toFloat(),
            skewX,
            typeface,
            char
        )
    }

    private fun peekTypeFace(): Typeface {
        // Four families and two styles give eight equally likely typeface combinations.
        val fieldWhich = Random.nextInt(TYPEFACE_SPECIES_COUNT)
        val field = when(fieldWhich) {
            0 -> Typeface.DEFAULT
            1 -> Typeface.MONOSPACE
            2 -> Typeface.SANS_SERIF
            3 -> Typeface.SERIF
            else -> Typeface.DEFAULT
        }
        val styleWhich = Random.nextInt(STYLE_SPECIES_COUNT)
        val style = when (styleWhich) {
            0 -> Typeface.NORMAL
            1 -> Typeface.BOLD
            else -> Typeface.NORMAL
        }
        return Typeface.create(field, style)
    }

    private fun generateTextDrawList(width: Int, height: Int): List<TextDraw> {
        // textPaint is used for measuring here, so after the call its size, skew and typeface
        // belong to the last character.
        return textBeforeDrawInformationList.map { generateTextDraw(textPaint, it, width, height) }
    }

    private fun generateTextDraw(paint: Paint,
                                 textBeforeDrawInformation: TextBeforeDrawInformation,
                                 width: Int,
                                 height: Int): TextDraw {
        paint.textSize = textSize
        paint.textSkewX = textBeforeDrawInformation.skewX
        paint.typeface = textBeforeDrawInformation.typeface
        // Measures the single character with its own skew and typeface, writing the result into
        // the shared cacheRect.
        paint.getTextBounds(textBeforeDrawInformation.char, 0, 1, cacheRect)
        val charWidth = cacheRect.width().toFloat()
        val safeWidthFactor = WIDTH_SAFE_FACTOR * charWidth
        // The left edge ranges from a margin s = charWidth/3 to width − charWidth − s; width 300
        // and charWidth 30 give s = 10 and a span of 250, so xPercent 0.5 places the character at
        // 135.
        val xPosition = (width - safeWidthFactor - (charWidth + safeWidthFactor)) * textBeforeDrawInformation.xPercent + safeWidthFactor
        val ascent = abs(paint.ascent())
        // The baseline ranges from the ascent down to height minus descent: height 100, ascent 30,
        // descent 8 and yPercent 0.5 give 30 + 62 × 0.5 = 61.
        val yPosition = (height - ascent - paint.descent()) * textBeforeDrawInformation.yPercent + ascent
        return TextDraw(
            xPosition,
            yPosition,
            textBeforeDrawInformation.skewX,
            textBeforeDrawInformation.typeface,
            textBeforeDrawInformation.char
        )
    }
    //endregion
}
