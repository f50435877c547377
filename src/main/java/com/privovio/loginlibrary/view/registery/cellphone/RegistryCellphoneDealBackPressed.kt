/*
 * Back-press handler whose mutable canDealEvent flag is what dealBackPressedSelf reports;
 * onBackPressed then runs the optional callback.
 */
package com.privovio.loginlibrary.view.registery.cellphone

import com.privovio.loginlibrary.module.callback.IDealBackPressed

class RegistryCellphoneDealBackPressed(
    var canDealEvent: Boolean,
    private val callback: (() -> Unit)?
) : IDealBackPressed {

    /**
     * 控制當前fragment是否有資格處理BackPressed事情
     */
    override fun dealBackPressedSelf(): Boolean {
        return canDealEvent
    }

    /**
     * 到這個fragment進行backPressed的動作
     */
    override fun onBackPressed() {
        // A null callback makes this a no-op.
        callback?.invoke()
    }
}
