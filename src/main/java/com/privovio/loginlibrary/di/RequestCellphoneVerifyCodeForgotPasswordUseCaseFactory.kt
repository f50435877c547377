/*
 * Koin definition creating RequestCellphoneVerifyCodeForgotPasswordUseCase. Its forgot-password
 * repository is resolved by type from the current Koin scope.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.usecase.cellphone.requestverifycodeforgotpassword.RequestCellphoneVerifyCodeForgotPasswordUseCase
import org.koin.core.definition.Definition

val RequestCellphoneVerifyCodeForgotPasswordUseCaseFactory: Definition<RequestCellphoneVerifyCodeForgotPasswordUseCase> = { RequestCellphoneVerifyCodeForgotPasswordUseCase(forgotPasswordRepository = get()) }
