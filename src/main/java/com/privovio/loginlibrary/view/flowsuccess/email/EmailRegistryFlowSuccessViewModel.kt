/*
 * Shows the registration success text for the email flow and, on completion, logs the user in by
 * email with the password kept from the arguments bundle.
 */
package com.privovio.loginlibrary.view.flowsuccess.email

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.LoginModule
import com.privovio.loginlibrary.view.arguments.EmailRegistryBundleHandler
import com.privovio.loginlibrary.view.flowsuccess.FlowSuccessViewModel
import kotlinx.coroutines.launch

class EmailRegistryFlowSuccessViewModel : FlowSuccessViewModel() {

    private val bundleHandler =
        EmailRegistryBundleHandler()
    private var email: String = ""
    private var password: String = ""

    override fun getFlowSuccessText(): Int {
        return R.string.loginlibrary_registry_success_text
    }

    override fun getCompleteButtonText(): Int {
        return R.string.loginlibrary_start_using_app
    }

    override fun setBundle(bundle: Bundle) {
        email = bundleHandler.getEmail(bundle) ?: ""
        password = bundleHandler.getPassword(bundle) ?: ""
    }

    override fun loginBy(loginModule: LoginModule?) {
        // Launched without waiting for a result; a null loginModule makes the call a no-op, and
        // the coroutine is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            loginModule?.login(email, password)
        }
    }

}
