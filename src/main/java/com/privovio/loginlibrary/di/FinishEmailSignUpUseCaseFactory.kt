/*
 * Koin definition creating FinishEmailSignUpUseCase with its sign-up repository resolved by type
 * from the container.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.usecase.email.finishsignup.FinishEmailSignUpUseCase
import org.koin.core.definition.Definition

val FinishEmailSignUpUseCaseFactory: Definition<FinishEmailSignUpUseCase> = { FinishEmailSignUpUseCase(signUpRepository = get()) }
