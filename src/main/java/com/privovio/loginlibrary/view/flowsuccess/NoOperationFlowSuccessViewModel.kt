/*
 * Supplies a FlowSuccessViewModel that ignores both the bundle and the login request and returns
 * only fixed string resource ids, so the success screen shows default text and its button does
 * nothing.
 */
package com.privovio.loginlibrary.view.flowsuccess

import android.os.Bundle
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.LoginModule

/**
 * 什麼都不會處理.
 */
class NoOperationFlowSuccessViewModel : FlowSuccessViewModel() {

    override fun setBundle(bundle: Bundle) {
    }

    override fun getCompleteButtonText(): Int {
        return R.string.loginlibrary_password_success_set
    }

    override fun getFlowSuccessText(): Int {
        return R.string.loginlibrary_flow_success_default
    }

    override fun loginBy(loginModule: LoginModule?) {
    }
}
