package com.privovio.loginlibrary.module.activityresult

import android.content.Intent

/**
 * 接收宿主轉交的 onActivityResult
 */
interface ActivityResultDelegate {
    /**
     * @return true 表示此結果已被處理
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
}
