/*
 * Downloads an image over HTTP on the IO dispatcher, decodes it to a Bitmap and wraps it as a
 * BitmapDrawable using system resources, so suspended callers are not blocked on their own thread.
 */
package com.privovio.knowledgeking.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun drawableFromUrl(url: String): Drawable = withContext(Dispatchers.IO) {
    val x: Bitmap
    val connection = URL(url).openConnection() as HttpURLConnection
    connection.connect()
    val input: InputStream = connection.inputStream
    // decodeStream returns null for data it cannot decode, and assigning that to the non-null x
    // throws.
    x = BitmapFactory.decodeStream(input)
    x.let {
        BitmapDrawable(Resources.getSystem(), it)
    }
}
