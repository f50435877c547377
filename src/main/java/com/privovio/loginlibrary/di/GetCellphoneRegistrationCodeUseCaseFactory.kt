/*
 * Internal Koin definition creating GetCellphoneRegistrationCodeUseCase. Its sign-up repository is
 * resolved by type, so resolution fails unless one is registered.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.usecase.cellphone.getregistrationcode.GetCellphoneRegistrationCodeUseCase
import org.koin.core.definition.Definition

internal val GetCellphoneRegistrationCodeUseCaseFactory: Definition<GetCellphoneRegistrationCodeUseCase> = { GetCellphoneRegistrationCodeUseCase(signUpRepository = get()) }
