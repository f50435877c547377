/*
 * Four event variants, split by email or cellphone: success variants carry the account string and
 * failure variants carry an EventCode, so a when over the sealed type can cover every case.
 */
package com.privovio.loginlibrary.view.forgotpassword.data

import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode

sealed class GetVerifyCodeEvent {

    data class EmailSuccess(val account: String) : GetVerifyCodeEvent()

    data class CellphoneSuccess(val account: String) : GetVerifyCodeEvent()

    data class CellphoneFailure(val code: EventCode) : GetVerifyCodeEvent()

    data class EmailFailure(val code: EventCode) : GetVerifyCodeEvent()
}
