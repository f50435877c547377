package com.privovio.loginlibrary.view.bind.cellphone.verify.data

/**
 * A data class that represents the state of the verification view.
 *
 * @property countDownState The state of the countdown timer, including the remaining time.
 * @property resendState The state of resending, including whether it is possible and the
 *                       remaining time until it becomes possible.
 */
data class VerifyViewState(
    val countDownState: VerifyCountDownState,
    val resendState: VerifyResendState
)
