/*
 * Koin definition producing a NoOperationVerifyCodeViewModel. It needs no constructor arguments or
 * container lookups.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.view.verifycode.NoOperationVerifyCodeViewModel
import org.koin.core.definition.Definition

val NoOperationVerifyCodeViewModelFactory: Definition<NoOperationVerifyCodeViewModel> = {
    NoOperationVerifyCodeViewModel()
}
