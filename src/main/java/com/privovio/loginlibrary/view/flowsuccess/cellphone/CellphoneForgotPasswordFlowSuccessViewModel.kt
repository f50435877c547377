/*
 * Gives the success screen its text and button resources after a cellphone password reset, and
 * signs the user in with the cellphone and password stored from the screen's arguments. setBundle
 * must run before loginBy; otherwise the login sends empty strings.
 */
package com.privovio.loginlibrary.view.flowsuccess.cellphone

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.LoginModule
import com.privovio.loginlibrary.view.arguments.CellphoneForgotPasswordBundleHandler
import com.privovio.loginlibrary.view.flowsuccess.FlowSuccessViewModel
import kotlinx.coroutines.launch

class CellphoneForgotPasswordFlowSuccessViewModel : FlowSuccessViewModel() {

    private val bundleHandler = CellphoneForgotPasswordBundleHandler()
    private var cellphone: String = ""
    private var password: String = ""

    override fun getFlowSuccessText(): Int {
        return R.string.loginlibrary_reset_password_success_text
    }

    override fun getCompleteButtonText(): Int {
        return R.string.loginlibrary_start_using_app
    }

    override fun setBundle(bundle: Bundle) {
        // Missing arguments fall back to empty strings, so loginBy never passes null to
        // cellphoneLogin.
        cellphone = bundleHandler.getCellphone(bundle) ?: ""
        password = bundleHandler.getPassword(bundle) ?: ""
    }

    override fun loginBy(loginModule: LoginModule?) {
        viewModelScope.launch {
            loginModule?.cellphoneLogin(cellphone, password)
        }
    }

}
