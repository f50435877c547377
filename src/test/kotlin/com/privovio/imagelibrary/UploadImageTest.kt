package com.privovio.imagelibrary

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.StandInServerRule
import standin.server.ImageUploadRoutes
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UploadImageTest {
    @get:Rule
    val rule = StandInServerRule()

    private val context: Application = RuntimeEnvironment.getApplication()
    private val images get() = rule.server.area(ImageUploadRoutes::class.java).images

    private fun photo(): Uri {
        val file = File(context.cacheDir, "photo.jpg")
        // The bitmap is compressed at quality 100, so the upload step has something to compress
        // further.
        file.outputStream().use { Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return Uri.fromFile(file)
    }

    @Test
    fun uploadsTheCompressedImageAndReturnsItsUrl() = runBlocking {
        val url = UploadImage(context, photo(), "member-jwt").upload().getOrThrow()

        // The server keeps one entry per stored image, mapping the image's name to its bytes, and
        // there must be exactly one.
        val (name, bytes) = images.entries.single()
        // The returned URL is the server's base URL, then "images/", then the stored name.
        assertEquals(rule.server.url + "images/" + name, url)
        // a JPEG, compressed from the picked file
        assertEquals(0xFF.toByte(), bytes[0])
        assertEquals(0xD8.toByte(), bytes[1])
    }

    @Test
    fun refusedUploadFailsAndCallsBackTheStatus() = runBlocking {
        // An empty token is refused, and the failure message begins with the status code.
        val result = UploadImage(context, photo(), "").upload()
        assertTrue(result.exceptionOrNull()!!.message!!.startsWith("status code: 401"))

        var failedCode = 0
        UploadImage(context, photo(), "").upload(object : UploadImage.OnFileUploadedListener {
            override fun onFileUploadingSuccess(response: String) = Unit
            override fun onFileUploadingFailed(responseCode: Int, responseMessage: String) {
                failedCode = responseCode
            }
        })
        // The listener has already recorded 401 when upload returns, so the callback runs within
        // the call.
        assertEquals(401, failedCode)
        // Neither refused upload stored an image.
        assertTrue(images.isEmpty())
    }
}
