/*
 * Opens a URL with an ACTION_VIEW intent and shows a fixed toast when no activity can handle it.
 */
package com.privovio.knowledgeking.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.activity.result.ActivityResultLauncher

fun Context.openBrowser(
    url: String,
    resultLauncher: ActivityResultLauncher<Intent>? = null
) {
    val intent = Intent()
    intent.action = Intent.ACTION_VIEW
    intent.data = Uri.parse(url)
    if (intent.resolveActivity(packageManager) != null) {
        // Launch browser
        resultLauncher?.apply {
            this.launch(intent)
        } ?: run {
            this.startActivity(intent)
        }
    } else {
        toast("發生錯誤請稍後再試")
    }
}
