package com.privovio.backend2.base.model.request

/**
 * A language the caller accepts answers in.
 *
 * @property tag IETF language tag, e.g. "zh-TW"
 */
data class Language(val tag: String)
