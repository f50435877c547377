/*
 * After an email password reset, provides the success screen's resources and logs in through
 * LoginModule.login with the stored email and password. The values come from setBundle, so calling
 * loginBy first logs in with empty strings.
 */
package com.privovio.loginlibrary.view.flowsuccess.email

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.LoginModule
import com.privovio.loginlibrary.view.arguments.EmailForgotPasswordBundleHandler
import com.privovio.loginlibrary.view.flowsuccess.FlowSuccessViewModel
import kotlinx.coroutines.launch

class EmailForgotPasswordFlowSuccessViewModel : FlowSuccessViewModel() {

    private val bundleHandler = EmailForgotPasswordBundleHandler()
    private var email: String = ""
    private var password: String = ""

    override fun getFlowSuccessText(): Int {
        return R.string.loginlibrary_reset_password_success_text
    }

    override fun getCompleteButtonText(): Int {
        return R.string.loginlibrary_start_using_app
    }

    override fun setBundle(bundle: Bundle) {
        // Each field is overwritten on every call, so a later bundle replaces the earlier
        // credentials, and a null value becomes an empty string.
        email = bundleHandler.getEmail(bundle) ?: ""
        password = bundleHandler.getPassword(bundle) ?: ""
    }

    override fun loginBy(loginModule: LoginModule?) {
        viewModelScope.launch {
            loginModule?.login(email, password)
        }
    }

}
