/*
 * Extension functions on Context build an android.resource URI for a resource id, check whether a
 * package is installed, open a plain-text share chooser, fire a one-shot vibration, and render a
 * View into a PNG shared through FileProvider. The functions share no state and can be called in
 * any order. Only getUriFromView writes to storage: it saves into the app's external Pictures
 * directory and returns a content URI under the "$packageName.provider" authority.
 */
package com.privovio.knowledgeking.extension

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View

import androidx.core.content.FileProvider

import com.privovio.knowledgeking.utils.toast

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

fun Context.resourceUri(resourceId: Int): Uri {
  val resources: Resources = resources
  return Uri.Builder()
      .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
      .authority(resources.getResourcePackageName(resourceId))
      .appendPath(resources.getResourceTypeName(resourceId))
      .appendPath(resources.getResourceEntryName(resourceId))
      .build()
}

fun Context.isPackageInstalled(packageName: String): Boolean {
  return try {
    // The returned PackageInfo is discarded; only whether the lookup throws NameNotFoundException
    // decides the result.
    packageManager.getPackageInfo(packageName, 0)
    true
  } catch (e: PackageManager.NameNotFoundException) {
    false
  }
}

fun Context.share(shareMsg: String){
  val intent: Intent = Intent(Intent.ACTION_SEND).apply {
    type = "text/plain"
    putExtra(Intent.EXTRA_TEXT, shareMsg)
  }

  startActivity(Intent.createChooser(intent, "分享給好友"))
}

fun Context.setVibrate(vibrateTime:Long, amplitude: Int = 100){
    // On API 31+ the vibrator comes from VibratorManager and on older versions from
    // VIBRATOR_SERVICE; the safe casts turn a missing service into null, and then nothing
    // vibrates.
    val vibrator  = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val vibratorManager =
            getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
        vibratorManager?.defaultVibrator
    } else {
        getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    }

    // createOneShot throws IllegalArgumentException unless the duration is positive and the
    // amplitude is 1..255 or DEFAULT_AMPLITUDE.
    vibrator?.vibrate(
        VibrationEffect.createOneShot(vibrateTime,amplitude)
    )
}
/**
 * 把 View 轉換為 Uri
 */
fun Context.getUriFromView(
    view: View,
    suffix: String,
    backgroundColor: Int = android.R.color.transparent,
    radius: Float = 0f
):Uri?{

    try{

        val path = Path().apply {
            // The clip covers the view's current size with rounded corners; a radius of 0 gives a
            // plain rectangle.
            addRoundRect(RectF(0f, 0f, view.width.toFloat(), view.height.toFloat()), radius, radius, Path.Direction.CW)
        }

        // A view that has not been laid out has width or height 0, so createBitmap throws; the
        // outer catch then shows the toast and returns null.
        val bitmap = Bitmap.createBitmap(
            view.width,
            view.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)

        //圓角
        canvas.clipPath(path)
        // The view's own background wins; only when it is null is backgroundColor filled in, and
        // that value is a color resource id resolved through getColor, not a color int.
        view.background?.run {
            draw(canvas)
        } ?: let{
            canvas.drawColor(getColor(backgroundColor))
        }

        //畫上View
        view.draw(canvas)

        try {
            // The name depends only on suffix, so a second call with the same suffix overwrites
            // the earlier image.
            val file =  File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_$suffix.png")
            val fileOutputStream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG,100,fileOutputStream)
            fileOutputStream.close()

            // If no FileProvider with this authority covers the file's path, this throws
            // IllegalArgumentException, which reaches the outer catch and its toast.
            return FileProvider.getUriForFile(this, "$packageName.provider", file)
        }catch (exception: IOException){
            // An IOException is only logged and falls through to return null without a toast.
            exception.printStackTrace()
        }
    }catch (exception: Exception){
        toast("發生錯誤請稍後再試")
    }

    return null
}
