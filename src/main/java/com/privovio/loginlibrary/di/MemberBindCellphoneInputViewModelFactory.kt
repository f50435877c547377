/*
 * Internal Koin definition building MemberBindCellphoneInputViewModel together with the use cases
 * it depends on.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.usecase.cellphone.sms.GetSmsCodeUseCase
import com.privovio.loginlibrary.view.bind.cellphone.input.MemberBindCellphoneInputViewModel
import com.privovio.loginlibrary.view.bind.cellphone.input.usecase.MemberBindCellphoneInputUseCase
import org.koin.core.definition.Definition

/**
 * Only the web dependency comes from the container. GetSmsCodeUseCase and
 * MemberBindCellphoneInputUseCase are constructed inline, so each run makes new instances of both.
 */
internal val MemberBindCellphoneInputViewModelFactory: Definition<MemberBindCellphoneInputViewModel> = {
    MemberBindCellphoneInputViewModel(
        useCase = MemberBindCellphoneInputUseCase(
            getSmsCodeUseCase = GetSmsCodeUseCase(
                web = get()
            )
        )
    )
}
