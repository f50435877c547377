/*
 * Works out which characters were added between two snapshots of an input field by walking the new
 * text and matching it against the old one.
 */
package com.privovio.loginlibrary.module.usecase.login.account

/**
 * 取得最新輸入的字元
 */
class GetNewInputUseCase {

    /**
     * 取得新增的字元，長度沒有增加時回傳原本的新輸入
     */
    operator fun invoke(
        beforeInput: String,
        newInput: String
    ): Result<String> {
        return runCatching {
            var newString = newInput
            // When the text did not grow, such as after a delete or replace, newInput is returned
            // whole.
            if (newInput.length > beforeInput.length) {
                val stringBuilder = StringBuilder()
                for ((i, c) in newInput.withIndex()) {
                    // Each unmatched character so far moves the comparison point back by one. For
                    // example, "abc" to "abXc": 'X' mismatches 'c', then index 3 compares with
                    // beforeInput[2], giving "X".
                    val beforeChar = beforeInput.getOrNull(i - stringBuilder.length)
                    val isMatchBefore = c == beforeChar
                    if (!isMatchBefore) {
                        stringBuilder.append(c)
                    }
                }
                newString = stringBuilder.toString()
            }
            return@runCatching newString
        }
    }
}
