/*
 * Shows a short toast with the given text from any Context.
 */
package com.privovio.knowledgeking.utils

import android.content.Context
import android.widget.Toast

fun Context.toast(message:String) {
    Toast.makeText(this,message,Toast.LENGTH_SHORT).show()
}
