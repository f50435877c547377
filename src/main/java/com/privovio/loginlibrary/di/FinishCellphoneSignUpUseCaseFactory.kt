/*
 * Internal Koin definition creating FinishCellphoneSignUpUseCase around a sign-up repository
 * resolved by type from the current scope.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.usecase.cellphone.finishsignup.FinishCellphoneSignUpUseCase
import org.koin.core.definition.Definition

internal val FinishCellphoneSignUpUseCaseFactory: Definition<FinishCellphoneSignUpUseCase> = { FinishCellphoneSignUpUseCase(signUpRepository = get()) }
