/*
 * Koin definition creating GetEmailRegistrationCodeUseCase around a sign-up repository resolved by
 * type from the container.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.usecase.email.getregistrationcode.GetEmailRegistrationCodeUseCase
import org.koin.core.definition.Definition

val GetEmailRegistrationCodeUseCaseFactory: Definition<GetEmailRegistrationCodeUseCase> = { GetEmailRegistrationCodeUseCase(signUpRepository = get()) }
