/*
 * Tests CaptchaView under Robolectric with native graphics: that it draws something once laid out,
 * and that verify accepts only the current answer for the chosen mode and length. answer() finds
 * the answer by trying every digit against verify.
 */
package com.privovio.captcha

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View.MeasureSpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CaptchaViewTest {

    private val view = CaptchaView(RuntimeEnvironment.getApplication(), null)

    /** The one digit a one-digit numeric captcha accepts. */
    private fun answer() = ('0'..'9').map { it.toString() }.filter { view.verify(it) }.single()

    @Test
    fun drawsTheCodeAndVerifiesOnlyTheCurrentAnswer() {
        // The view is measured and laid out at exactly 300 by 100 so the drawing fills the bitmap
        // of the same size.
        view.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY))
        view.layout(0, 0, 300, 100)
        val bitmap = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val pixels = IntArray(300 * 100).also { bitmap.getPixels(it, 0, 300, 0, 0, 300, 100) }
        // A fresh ARGB bitmap is all zero, so any non-zero pixel means the view drew something.
        assertTrue("nothing drawn", pixels.any { it != 0 })

        view.length = 1
        val first = answer()
        var next = first
        // A refresh can produce the same digit again, so it repeats until the answer changes.
        while (next == first) {
            view.refresh()
            next = answer()
        }
        assertFalse(view.verify(first))
        assertTrue(view.verify(next))
    }

    @Test
    fun answerFollowsTheModeAndLength() {
        view.mode = CaptchaView.Mode.NUMBER
        // NUMBER mode starts with a length of six.
        assertEquals(6, view.length)
        assertFalse(view.verify(""))
        view.length = 1
        // The length is set before the mode, and the one-character length carries over to letter
        // mode.
        view.mode = CaptchaView.Mode.LATIN_ALPHABET
        // a letter captcha accepts no digit, and exactly one letter in the exact case
        assertTrue(('0'..'9').none { view.verify(it.toString()) })
        assertEquals(1, (('a'..'z') + ('A'..'Z')).count { view.verify(it.toString()) })
    }
}
