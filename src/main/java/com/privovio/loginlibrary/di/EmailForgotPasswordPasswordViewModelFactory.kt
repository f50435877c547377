/*
 * Koin definition building EmailForgotPasswordPasswordViewModel, typed as PasswordViewModel. The
 * setting is resolved by the BACKEND2_SETTING qualifier and the reset use case by type alone.
 */
package com.privovio.loginlibrary.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.loginlibrary.view.password.PasswordViewModel
import com.privovio.loginlibrary.view.password.email.EmailForgotPasswordPasswordViewModel
import org.koin.core.definition.Definition

val EmailForgotPasswordPasswordViewModelFactory: Definition<PasswordViewModel> = {
    EmailForgotPasswordPasswordViewModel(
        setting = get(BACKEND2_SETTING),
        resetEmailPasswordUseCase = get()
    )
}
