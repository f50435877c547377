/*
 * Robolectric tests of three extension functions. shareImage writes a bitmap into the cache and
 * returns the file with an ACTION_SEND intent. resizeAndCompressAndRotateImage turns a JPEG
 * upright by its EXIF tag. Md5 hashes text.
 */
package com.privovio.tools_android.util

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageUtilTest {

    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun sharesAnImageThroughTheImageFileProvider() {
        val bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }

        val (file, intent) = context.shareImage(bitmap).getOrThrow()

        assertEquals(File(context.cacheDir, "share_images"), file.parentFile)
        assertEquals(Intent.ACTION_SEND, intent.action)
        @Suppress("DEPRECATION")
        val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The URI carries the file provider's authority, which is what lets the content resolver
        // open it again.
        assertEquals("com.privovio.knowledgeking.imageFileProvider", uri.authority)
        // Decoding through the content resolver shows the provider serves the written file; a
        // width of 40 shows it is the same bitmap.
        val shared = context.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
        assertEquals(40, shared.width)
    }

    @Test
    fun compressedImageIsTurnedUprightByItsExifOrientation() {
        val source = File(context.cacheDir, "photo.jpg")
        source.outputStream().use { Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The file is 60×30 and tagged ROTATE_90, so the upright result must come back 30 wide and
        // 60 tall.
        ExifInterface(source.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString()) }.saveAttributes()

        @Suppress("DEPRECATION")
        val result = BitmapFactory.decodeFile(context.resizeAndCompressAndRotateImage(source.path).path)

        assertEquals(30, result.width)
        assertEquals(60, result.height)
    }

    @Test
    fun md5IsTheLowerCaseHexDigestOfTheUtf8Text() {
        // The known digest of "abc", in lowercase hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", "abc".Md5())
        // Non-ASCII text is hashed too; only the 32-character lowercase hex form is checked.
        assertTrue("密碼".Md5().matches(Regex("[0-9a-f]{32}")))
    }
}
