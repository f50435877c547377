/*
 * Maps integer platform codes to singleton platforms, and wraps any unrecognised code in Other so
 * the number is kept.
 */
package com.privovio.domain_logdatarecorder.data.information

/**
 * 平台
 *
 * @property code 平台碼
 */
sealed class Platform(open val code: Int) {
    object IOS: Platform(code = 1)
    object Android: Platform(code = 2)
    object Web: Platform(code = 3)
    object Pc: Platform(code = 4)
    object Huawei: Platform(code = 5)
    /**
     * Other is a data class, so instances with the same code compare equal, which
     * ClientInformation.isEmpty relies on for Other(-1).
     */
    data class Other(override val code: Int): Platform(code = code)

    companion object{
        fun valueOf(code: Int): Platform {
            // For example, code 5 yields Huawei and code 9 yields Other(9), so any integer gets a
            // result.
            return when(code) {
                IOS.code -> IOS
                Android.code -> Android
                Web.code -> Web
                Pc.code -> Pc
                Huawei.code -> Huawei
                else -> Other(code = code)
            }
        }
    }
}
