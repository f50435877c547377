/*
 * Supplies the registration success text and the start button text, then logs the new user in by
 * cellphone with the credentials that setBundle read from the arguments bundle.
 */
package com.privovio.loginlibrary.view.flowsuccess.cellphone

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.LoginModule
import com.privovio.loginlibrary.view.arguments.CellphoneRegistryBundleHandler
import com.privovio.loginlibrary.view.flowsuccess.FlowSuccessViewModel
import kotlinx.coroutines.launch

class CellphoneRegistryFlowSuccessViewModel : FlowSuccessViewModel() {

    private val bundleHandler =
        CellphoneRegistryBundleHandler()
    private var cellphone: String = ""
    private var password: String = ""

    override fun getFlowSuccessText(): Int {
        return R.string.loginlibrary_registry_success_text
    }

    override fun getCompleteButtonText(): Int {
        return R.string.loginlibrary_start_using_app
    }

    override fun setBundle(bundle: Bundle) {
        cellphone = bundleHandler.getCellphone(bundle) ?: ""
        password = bundleHandler.getPassword(bundle) ?: ""
    }

    override fun loginBy(loginModule: LoginModule?) {
        // The login runs in viewModelScope, so it is cancelled when this ViewModel is cleared;
        // with a null loginModule nothing is called.
        viewModelScope.launch {
            loginModule?.cellphoneLogin(cellphone, password)
        }
    }

}
