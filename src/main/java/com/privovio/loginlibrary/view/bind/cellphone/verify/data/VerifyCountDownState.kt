package com.privovio.loginlibrary.view.bind.cellphone.verify.data

/**
 * A data class containing information regarding a countdown timer.
 *
 * @property remainingTime The last remaining time.
 */
data class VerifyCountDownState(val remainingTime: Long)
