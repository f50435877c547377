/*
 * Internal Koin definition producing a NoOperationPasswordViewModel. It needs no constructor
 * arguments or container lookups.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.view.password.NoOperationPasswordViewModel
import org.koin.core.definition.Definition

internal val NoOperationPasswordViewModelFactory: Definition<NoOperationPasswordViewModel> = {
    NoOperationPasswordViewModel()
}
