/*
 * Builds random strings of a requested length from three fixed character pools, all drawing from
 * one shared SecureRandom-backed generator.
 */
package com.privovio.captcha

import java.security.SecureRandom
import kotlin.random.asKotlinRandom

object Captcha {

    internal val DIGIT = ('0'..'9').toList()

    internal val LATIN_ALPHABET = ('a'..'z') + ('A'..'Z')

    /**
     * Digits come first, then letters, so this pool holds 62 characters and each pick has a
     * 1-in-62 chance.
     */
    internal val ALPHANUMERIC_CHARACTER = DIGIT + LATIN_ALPHABET

    private val random = SecureRandom().asKotlinRandom()

    /**
     * 產生包含"數字"的隨機字串
     *
     * @param length 產生字串的長度
     * @return 隨機字串
     */
    fun randomNumber(length: Int): String {
        return buildString {
            repeat(length) {
                // The upper bound of nextInt is exclusive, so the index runs from 0 to 9. A length
                // of 0 or less returns an empty string.
                append(DIGIT[random.nextInt(0, DIGIT.size)])
            }
        }
    }

    /**
     * 產生包含"大小寫英文字母"的隨機字串
     *
     * @param length 產生字串的長度
     * @return 隨機字串
     */
    fun randomLatinAlphabet(length: Int): String {
        return buildString {
            repeat(length) {
                append(LATIN_ALPHABET[random.nextInt(0, LATIN_ALPHABET.size)])
            }
        }
    }

    /**
     * 產生包含"數字和大小寫英文字母"的隨機字串
     *
     * @param length 產生字串的長度
     * @return 隨機字串
     */
    fun randomAlphaNumericCharters(length: Int): String {
        return buildString {
            repeat(length) {
                append(ALPHANUMERIC_CHARACTER[random.nextInt(0, ALPHANUMERIC_CHARACTER.size)])
            }
        }
    }
}
