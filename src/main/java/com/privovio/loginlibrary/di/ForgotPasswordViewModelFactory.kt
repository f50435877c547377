/*
 * Koin definition building ForgotPasswordViewModel from the cellphone and email verify-code use
 * cases, each resolved by type in the current scope.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.view.forgotpassword.ForgotPasswordViewModel
import org.koin.core.definition.Definition

val ForgotPasswordViewModelFactory: Definition<ForgotPasswordViewModel> = {
    ForgotPasswordViewModel(
        requestCellphoneVerifyCodeForgotPasswordUseCase = get(),
        requestEmailVerifyCodeForgotPasswordUseCase = get()
    )
}
