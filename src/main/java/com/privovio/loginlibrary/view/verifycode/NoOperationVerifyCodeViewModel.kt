/*
 * Placeholder verify-code view model for screens where the user cannot act: its request and
 * confirm actions do nothing, its texts are the empty-string resource, and it has no template
 * arguments or back-to-login event.
 */
package com.privovio.loginlibrary.view.verifycode

import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.variable.event.english.Click

/// 使用者不能點擊或做任何操作所使用的 [VerifyCodeViewModel]
class NoOperationVerifyCodeViewModel: VerifyCodeViewModel() {

    override fun getVerifyCode() = Unit

    override fun confirmVerifyCode(code: String) = Unit

    override fun getReceiveInputTemplate(): Int = R.string.loginlibrary_empty_string

    override fun getReceiveInputArgs(): Array<Any> = arrayOf()

    override fun getVerifyCodeHint(): Int = R.string.loginlibrary_empty_string

    override fun getBackToLoginEvent(): Click? = null

}
