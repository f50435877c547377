/*
 * Koin definition building EmailForgotPasswordVerifyCodeViewModel as a VerifyCodeViewModel. Both
 * use cases are resolved by type, so resolution fails unless each has its own registration.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.view.verifycode.VerifyCodeViewModel
import com.privovio.loginlibrary.view.verifycode.email.EmailForgotPasswordVerifyCodeViewModel
import org.koin.core.definition.Definition

val EmailForgotPasswordVerifyCodeViewModelFactory: Definition<VerifyCodeViewModel> = {
    EmailForgotPasswordVerifyCodeViewModel(
        verifyEmailCodeForgotPasswordUseCase = get(),
        requestEmailVerifyCodeForgotPasswordUseCase = get()
    )
}
