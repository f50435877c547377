/*
 * Koin definition producing a NoOperationFlowSuccessViewModel. It needs no constructor arguments
 * or container lookups.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.view.flowsuccess.NoOperationFlowSuccessViewModel
import org.koin.core.definition.Definition

val NoOperationFlowSuccessViewModelFactory: Definition<NoOperationFlowSuccessViewModel> = {
    NoOperationFlowSuccessViewModel()
}
