/*
 * Checks a password with three conditions joined by &&, so a wrong length skips both character
 * scans.
 */
package com.privovio.loginlibrary.module.usecase.password

/**
 * 密碼強度檢查：長度 6 到 20，且同時包含英文字母與數字
 */
class PasswordStrengthRestrictionUseCase {

    /**
     * @return 密碼是否符合強度規則
     */
    operator fun invoke(password: String): Boolean {
        // Letters count only in ASCII, digits by isDigit; "abc123" passes, "abcdef" lacks a digit,
        // and 21 characters fail on length.
        return password.length in MIN_LENGTH..MAX_LENGTH &&
                password.any { it in 'a'..'z' || it in 'A'..'Z' } &&
                password.any { it.isDigit() }
    }

    /**
     * Both bounds are inclusive.
     */
    companion object {
        private const val MIN_LENGTH = 6
        private const val MAX_LENGTH = 20
    }
}
