/*
 * Back-press handler in which dealBackPressedSelf returns the mutable canDealEvent flag and
 * onBackPressed runs the optional callback.
 */
package com.privovio.loginlibrary.view.visitbind.registery

import com.privovio.loginlibrary.module.callback.IDealBackPressed

class RegistryCellphoneDealBackPressed(
    var canDealEvent: Boolean,
    private val callback: (() -> Unit)?,
) : IDealBackPressed {

    override fun dealBackPressedSelf(): Boolean {
        return canDealEvent
    }

    override fun onBackPressed() {
        callback?.invoke()
    }

}
