/*
 * Koin definition creating RequestEmailVerifyCodeUseCase around a sign-up repository resolved by
 * type from the container.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.usecase.email.requestverifycode.RequestEmailVerifyCodeUseCase
import org.koin.core.definition.Definition

val RequestEmailVerifyCodeUseCaseFactory: Definition<RequestEmailVerifyCodeUseCase> = { RequestEmailVerifyCodeUseCase(signUpRepository = get()) }
