/*
 * Masks an account string for display. Tools decides whether it is an email or a phone. Emails
 * keep the first and last characters of the part before '@', and phones keep their first four
 * characters. Any other account passes through unchanged, and the result is wrapped in Result.
 */
package com.privovio.loginlibrary.module.usecase.login.account

import com.privovio.loginlibrary.util.Tools

/**
 * 取得安全的帳號
 */
class GetSafeAccountUseCase {

    /**
     * 如果帳號是電話或者信箱，則取得安全格式
     */
    operator fun invoke(account: String): Result<String> {
        return kotlin.runCatching {
            var safeAccount = account
            if (Tools.isEmail(account)) {
                val matchResult = "(.*)(@.+)".toRegex().find(account)
                val range = matchResult?.groupValues
                val first = range?.getOrNull(1) ?: ""
                val second = range?.getOrNull(2) ?: ""
                // Stars replace all but the ends, so "john" becomes "j**n" before the domain is
                // appended.
                if (first.length > 2) {
                    val stringBuilder = StringBuilder()
                    stringBuilder.append(first.first()) // 取第一個字元
                    (0 until first.length - 2).forEach { _ ->
                        stringBuilder.append(AccountRule.HIDE_CHAR) // 中間補上N個 AccountRule.HIDE_CHAR
                    }
                    stringBuilder.append(first.last()).append(second)
                    safeAccount = stringBuilder.toString()
                } else if (first.length == 2) {
                    safeAccount =
                        first.first().toString() + AccountRule.HIDE_CHAR.toString() + second
                }
            } else if (Tools.isPhone(account)) {
                // Keeps four characters and stars the rest, so "0912345678" becomes "0912******".
                // Accounts of four or fewer characters are unchanged.
                val prefix = account.take(4)
                val diffLength = account.length - 4
                val account = StringBuilder()
                account.append(prefix)
                if (diffLength > 0) {
                    (0 until diffLength).forEach { _ ->
                        account.append(AccountRule.HIDE_CHAR)
                    }
                }
                safeAccount = account.toString()
            }
            return@runCatching safeAccount
        }
    }
}
