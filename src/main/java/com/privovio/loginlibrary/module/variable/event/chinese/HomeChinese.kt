package com.privovio.loginlibrary.module.variable.event.chinese

/**
 * 第一次使用 APP 進入首頁，對應英文的 Home
 */
internal class HomeChinese : LoginChineseEvent() {
    /**
     * Chinese counterpart of Home's "HomePage", logged under its own event name.
     */
    override val name: String
        get() = "APP首頁"
}
