package com.privovio.loginlibrary.module.callback

/**
 * 讓 fragment 自行處理 BackPressed 事件
 */
interface IDealBackPressed {
    /**
     * 是否由自己處理 BackPressed
     */
    fun dealBackPressedSelf(): Boolean

    /**
     * Where the fragment performs its own back handling.
     */
    fun onBackPressed()
}
