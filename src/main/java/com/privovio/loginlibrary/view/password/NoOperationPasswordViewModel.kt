/*
 * Supplies only the next-step button text; setBundle and finishPassword ignore their input, so
 * this model never emits a finishPasswordEvent.
 */
package com.privovio.loginlibrary.view.password

import android.os.Bundle
import com.privovio.loginlibrary.R

/**
 * No-operation implement for [PasswordViewModel]
 */
internal class NoOperationPasswordViewModel : PasswordViewModel() {

    override val nextStepButtonText: Int = R.string.loginlibrary_registry_next_step_button_text

    override fun setBundle(bundle: Bundle) {
        // no-op
    }

    override fun finishPassword(password: String, confirmPassword: String) {
        // no-op
    }

}
