package com.privovio.loginlibrary.view.bind.cellphone.verify.data

/**
 * A data class that represents the state of a verification resend operation.
 *
 * @property canSend A boolean indicating whether a verification code can be resent or not.
 * @property canSendWaitingTime The remaining time until a verification code can be resent.
 */
data class VerifyResendState(
    val canSend: Boolean,
    val canSendWaitingTime: Long
)
