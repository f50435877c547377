/*
 * Turns a numeric app status code and announcement text into one of five sealed subtypes, each
 * fixing its own code in the base class, with create choosing the subtype.
 */
package com.privovio.remoteconfig_library.model.config

sealed class AppStatus(
    val code: Long,
    open val announcement: String
) {

    /**
     * Each subtype hardcodes its code here, and it must equal the matching companion constant, or
     * a created status would carry a different code than its input.
     */
    data class IsUnderReview(override val announcement: String = "") : AppStatus(2, announcement)
    data class CanUse(override val announcement: String = "") : AppStatus(1, announcement)
    data class IsInMaintain(override val announcement: String = "") : AppStatus(0, announcement)
    data class NeedUpdate(override val announcement: String = "") : AppStatus(-1, announcement)
    data class SuggestUpdate(override val announcement: String = "") : AppStatus(-2, announcement)

    companion object {
        private const val APP_CAN_USE = 1L
        private const val APP_IS_IN_MAINTAIN = 0L
        private const val APP_IS_UNDER_REVIEW = 2L
        private const val APP_NEED_UPDATE = -1L
        private const val APP_SUGGEST_UPDATE = -2L

        // Unknown codes fall back to NeedUpdate
        @JvmStatic
        fun create(code: Long, announcement: String): AppStatus {
            // For example, create(-2, "x") gives SuggestUpdate("x") with code -2, while create(7,
            // "x") gives NeedUpdate("x") with code -1, so the input code is lost.
            return when (code) {
                APP_IS_UNDER_REVIEW -> IsUnderReview(announcement)
                APP_CAN_USE -> CanUse(announcement)
                APP_IS_IN_MAINTAIN -> IsInMaintain(announcement)
                APP_NEED_UPDATE -> NeedUpdate(announcement)
                APP_SUGGEST_UPDATE -> SuggestUpdate(announcement)
                else -> NeedUpdate(announcement)
            }
        }
    }
}
