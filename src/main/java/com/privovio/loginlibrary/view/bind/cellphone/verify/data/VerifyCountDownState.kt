package com.privovio.loginlibrary.view.bind.cellphone.verify.data

/**
 * A data class containing information regarding a countdown timer.
 *
 * @property lastTime The last remaining time.
 */
data class VerifyCountDownState(val lastTime: Long)
