/*
 * Internal Koin definition building MemberBindCellphoneVerifyViewModel for one phone number, with
 * its verify use case assembled inline rather than resolved.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.usecase.cellphone.sms.GetSmsCodeUseCase
import com.privovio.loginlibrary.view.bind.cellphone.verify.MemberBindCellphoneVerifyViewModel
import com.privovio.loginlibrary.view.bind.cellphone.verify.usecase.MemberBindCellphoneVerifyUseCase
import org.koin.core.definition.Definition

/**
 * The phone is destructured from the definition's parameters, so callers must pass it as the first
 * parameter. The web dependency is looked up twice, once for GetSmsCodeUseCase and once for the
 * verify use case.
 */
internal val MemberBindCellphoneVerifyViewModelFactory: Definition<MemberBindCellphoneVerifyViewModel> =
    { (phone: String) ->
        MemberBindCellphoneVerifyViewModel(
            cellphone = phone,
            useCase = MemberBindCellphoneVerifyUseCase(
                getSmsCodeUseCase = GetSmsCodeUseCase(
                    web = get()
                ),
                web = get(),
                memberProfileCache = get()
            )
        )
    }
