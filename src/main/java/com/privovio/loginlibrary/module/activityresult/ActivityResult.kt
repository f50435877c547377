package com.privovio.loginlibrary.module.activityresult

import android.content.Intent

/**
 * 一次 startActivityForResult 的結果
 */
class ActivityResult(
    val resultCode: Int,
    val data: Intent?
)
