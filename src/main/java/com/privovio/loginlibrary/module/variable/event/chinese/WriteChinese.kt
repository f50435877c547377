/*
 * Makes input events named after what the user filled in; phoneNumber() is the only factory and
 * uses a fixed Chinese label.
 */
package com.privovio.loginlibrary.module.variable.event.chinese

internal class WriteChinese(
    private val target: String,
) : LoginChineseEvent() {
    override val name: String
        get() = target

    companion object {
        private const val PHONE_NUMBER = "填入手機號碼"

        @JvmStatic
        fun phoneNumber(): WriteChinese {
            return WriteChinese(PHONE_NUMBER)
        }
    }
}
