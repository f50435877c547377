/*
 * Koin definition building an EmailForgotPasswordFlowSuccessViewModel with no dependencies,
 * exposed only as its FlowSuccessViewModel type.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.view.flowsuccess.FlowSuccessViewModel
import com.privovio.loginlibrary.view.flowsuccess.email.EmailForgotPasswordFlowSuccessViewModel
import org.koin.core.definition.Definition

val EmailForgotPasswordFlowSuccessViewModelFactory: Definition<FlowSuccessViewModel> = {
    EmailForgotPasswordFlowSuccessViewModel()
}
