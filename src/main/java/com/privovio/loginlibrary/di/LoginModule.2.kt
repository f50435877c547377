package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.provider.rule.AddAaidProvider
import com.privovio.loginlibrary.module.provider.rule.AddMemberTokenProvider
import com.privovio.loginlibrary.module.provider.rule.AuthProvider
import com.privovio.loginlibrary.module.provider.rule.AutoLoginProvider
import com.privovio.loginlibrary.module.provider.rule.LoginProvider
import com.privovio.loginlibrary.module.provider.rule.MemberProfileProvider
import com.privovio.loginlibrary.module.repository.forgotpassword.ForgotPasswordRepository
import com.privovio.loginlibrary.module.repository.singup.SignUpRepository
import com.privovio.loginlibrary.module.usecase.cellphone.finishsignup.FinishCellphoneSignUpUseCase
import com.privovio.loginlibrary.module.usecase.cellphone.getregistrationcode.GetCellphoneRegistrationCodeUseCase
import com.privovio.loginlibrary.module.usecase.cellphone.requestverifycode.RequestCellphoneVerifyCodeUseCase
import com.privovio.loginlibrary.module.usecase.cellphone.requestverifycodeforgotpassword.RequestCellphoneVerifyCodeForgotPasswordUseCase
import com.privovio.loginlibrary.module.usecase.cellphone.resetpassword.ResetCellphonePasswordUseCase
import com.privovio.loginlibrary.module.usecase.cellphone.verifycodeforgotpassword.VerifyCellphoneCodeForgotPasswordUseCase
import com.privovio.loginlibrary.module.usecase.email.finishsignup.FinishEmailSignUpUseCase
import com.privovio.loginlibrary.module.usecase.email.getregistrationcode.GetEmailRegistrationCodeUseCase
import com.privovio.loginlibrary.module.usecase.email.requestverifycode.RequestEmailVerifyCodeUseCase
import com.privovio.loginlibrary.module.usecase.email.requestverifycodeforgotpassword.RequestEmailVerifyCodeForgotPasswordUseCase
import com.privovio.loginlibrary.module.usecase.email.resetpassword.ResetEmailPasswordUseCase
import com.privovio.loginlibrary.module.usecase.email.verifycodeforgotpassword.VerifyEmailCodeForgotPasswordUseCase
import com.privovio.loginlibrary.module.usecase.login.googlesignin.GoogleSignInUseCase
import com.privovio.loginlibrary.view.bind.cellphone.input.MemberBindCellphoneInputViewModel
import com.privovio.loginlibrary.view.bind.cellphone.verify.MemberBindCellphoneVerifyViewModel
import com.privovio.loginlibrary.view.flowsuccess.FlowSuccessViewModel
import com.privovio.loginlibrary.view.flowsuccess.NoOperationFlowSuccessViewModel
import com.privovio.loginlibrary.view.forgotpassword.ForgotPasswordViewModel
import com.privovio.loginlibrary.view.login.LoginViewModel
import com.privovio.loginlibrary.view.password.NoOperationPasswordViewModel
import com.privovio.loginlibrary.view.password.PasswordViewModel
import com.privovio.loginlibrary.view.registery.cellphone.RegistryCellphoneViewModel
import com.privovio.loginlibrary.view.registery.email.RegistryEmailViewModel
import com.privovio.loginlibrary.view.verifycode.NoOperationVerifyCodeViewModel
import com.privovio.loginlibrary.view.verifycode.VerifyCodeViewModel

import org.koin.dsl.module

/**
 * Every definition is a factory, so each injection builds a new instance and nothing is shared
 * between screens. Both arguments to each create function come from the parameters the caller
 * passes (for example through parametersOf), not from this module's graph. A caller that injects
 * without supplying them fails when the object is created.
 */
val loginModule = module {
    //<editor-fold desc="Repository">
    factory<SignUpRepository> { createSignUpRepository(it.get(), it.get()) }
    // Like every definition here, this needs two caller-supplied parameters whose types match what
    // createForgotPasswordRepository expects. Changing that function's signature means changing
    // every injection site that passes them.
    factory<ForgotPasswordRepository> { createForgotPasswordRepository(it.get(), it.get()) }
    //</editor-fold>

    //<editor-fold desc="UseCase">
    factory<RequestCellphoneVerifyCodeUseCase> {
        createRequestCellphoneVerifyCodeUseCase(
            it.get(),
            it.get()
        )
    }
    factory<GetCellphoneRegistrationCodeUseCase> {
        createGetCellphoneRegistrationCodeUseCase(
            it.get(),
            it.get()
        )
    }
    factory<FinishCellphoneSignUpUseCase> { createFinishCellphoneSignUpUseCase(it.get(), it.get()) }
    factory<RequestEmailVerifyCodeUseCase> { createRequestEmailVerifyCodeUseCase(it.get(), it.get()) }
    factory<GetEmailRegistrationCodeUseCase> { createGetEmailRegistrationCodeUseCase(it.get(), it.get()) }
    factory<FinishEmailSignUpUseCase> { createFinishEmailSignUpUseCase(it.get(), it.get()) }
    factory<RequestCellphoneVerifyCodeForgotPasswordUseCase> {
        createRequestCellphoneVerifyCodeForgotPasswordUseCase(
            it.get(),
            it.get()
        )
    }
    factory<ResetCellphonePasswordUseCase> {
        createResetCellphonePasswordUseCase(
            it.get(),
            it.get()
        )
    }
    factory<VerifyCellphoneCodeForgotPasswordUseCase> {
        createVerifyCellphoneCodeForgotPasswordUseCase(
            it.get(),
            it.get()
        )
    }
    factory<RequestEmailVerifyCodeForgotPasswordUseCase> {
        createRequestEmailVerifyCodeForgotPasswordUseCase(
            it.get(),
            it.get()
        )
    }
    factory<ResetEmailPasswordUseCase> { createResetEmailPasswordUseCase(it.get(), it.get()) }
    factory<VerifyEmailCodeForgotPasswordUseCase> {
        createVerifyEmailCodeForgotPasswordUseCase(
            it.get(),
            it.get()
        )
    }
    //</editor-fold>

    //<editor-fold desc="Provider">
    factory<AddAaidProvider> { createAddAaidProvider(it.get(), it.get()) }
    factory<AddMemberTokenProvider> { createAddMemberTokenProvider(it.get(), it.get()) }
    factory<LoginProvider> { createLoginProvider(it.get(), it.get()) }
    factory<AutoLoginProvider> { createAutoLoginProvider(it.get(), it.get()) }
    factory<MemberProfileProvider> { createMemberProfileProvider(it.get(), it.get()) }
    factory<AuthProvider> { createAuthProvider(it.get(), it.get()) }
    //</editor-fold>

    //<editor-fold desc="Google">
    factory<GoogleSignInUseCase> { createGoogleSignInUseCase(it.get(), it.get()) }
    //</editor-fold>

    //<editor-fold desc="Mobile Login">
    factory<LoginViewModel> { createLoginViewModel(it.get(), it.get()) }
    //</editor-fold>

    //<editor-fold desc="Cellphone Registry">
    factory<RegistryCellphoneViewModel> { createRegistryCellphoneViewModel(it.get(), it.get()) }
    //</editor-fold>

    //<editor-fold desc="Verify code screen">
    factory<VerifyCodeViewModel>(RegistryQualifier.CELLPHONE) {
        // VerifyCodeViewModel is registered several times under different qualifiers: registry
        // cellphone and email, and forgot-password cellphone and email. The qualifier alone picks
        // the flow, so an injection site must name the same qualifier. Dropping a qualifier would
        // leave two definitions of one type competing for the default slot.
        createRegistryCellphoneVerifyCodeViewModel(
            it.get(),
            it.get()
        )
    }
    //</editor-fold>

    //<editor-fold desc="Password screen">
    factory<PasswordViewModel>(RegistryQualifier.CELLPHONE) {
        // This pairs with the RegistryQualifier.CELLPHONE verify-code and flow-success
        // definitions. A screen flow is expected to use one qualifier for all three steps.
        createRegistryCellphonePasswordViewModel(
            it.get(),
            it.get()
        )
    }
    //</editor-fold>

    //<editor-fold desc="Flow Success screen">
    factory<FlowSuccessViewModel>(RegistryQualifier.CELLPHONE) {
        // FlowSuccessViewModel follows the same qualifier scheme as the verify-code and password
        // screens. Mixing qualifiers within one flow would combine view models built for different
        // flows.
        createRegistryCellphoneFlowSuccessViewModel(
            it.get(),
            it.get()
        )
    }
    //</editor-fold>

    //<editor-fold desc="Email Registry">
    factory<RegistryEmailViewModel> { createRegistryEmailViewModel(it.get(), it.get()) }
    //</editor-fold>

    //<editor-fold desc="Verify code screen">
    factory<VerifyCodeViewModel>(RegistryQualifier.EMAIL) { createRegistryEmailVerifyCodeViewModel(it.get(), it.get()) }
    //</editor-fold>

    //<editor-fold desc="Password screen">
    factory<PasswordViewModel>(RegistryQualifier.EMAIL) { createRegistryEmailPasswordViewModel(it.get(), it.get()) }
    //</editor-fold>

    //<editor-fold desc="Flow Success screen">
    factory<FlowSuccessViewModel>(RegistryQualifier.EMAIL) {
        createRegistryEmailFlowSuccessViewModel(
            it.get(),
            it.get()
        )
    }
    //</editor-fold>

    //<editor-fold desc="Forgot Password">

    //<editor-fold desc="Cellphone">
    factory<VerifyCodeViewModel>(ForgotPasswordQualifier.CELLPHONE) {
        // ForgotPasswordQualifier is a separate qualifier set from RegistryQualifier. The same
        // VerifyCodeViewModel type therefore resolves to a forgot-password implementation here,
        // and the two sets must not share qualifier values.
        createForgotPasswordCellphoneVerifyCodeViewModel(
            it.get(),
            it.get()
        )
    }

    // This is the forgot-password cellphone counterpart of the registry password screen and is
    // selected only by ForgotPasswordQualifier.CELLPHONE.
    factory<PasswordViewModel>(ForgotPasswordQualifier.CELLPHONE) {
        createForgotPasswordCellphonePasswordViewModel(
            it.get(),
            it.get()
        )
    }

    factory<FlowSuccessViewModel>(ForgotPasswordQualifier.CELLPHONE) {
        createForgotPasswordCellphoneFlowSuccessViewModel(
            it.get(),
            it.get()
        )
    }
    //</editor-fold>

    //<editor-fold desc="Email">
    factory<VerifyCodeViewModel>(ForgotPasswordQualifier.EMAIL) { createForgotPasswordEmailVerifyCodeViewModel(it.get(), it.get()) }

    // The email forgot-password step keeps the same type-plus-qualifier pattern as the cellphone
    // steps above.
    factory<PasswordViewModel>(ForgotPasswordQualifier.EMAIL) { createForgotPasswordEmailPasswordViewModel(it.get(), it.get()) }

    factory<FlowSuccessViewModel>(ForgotPasswordQualifier.EMAIL) {
        createForgotPasswordEmailFlowSuccessViewModel(
            it.get(),
            it.get()
        )
    }
    //</editor-fold>

    //<editor-fold desc="No operation">
    factory<NoOperationVerifyCodeViewModel> { createNoOperationVerifyCodeViewModel(it.get(), it.get()) }
    // The no-operation view models are bound to their own concrete types, not to the base types,
    // so they never collide with the qualified base-type definitions.
    factory<NoOperationPasswordViewModel> { createNoOperationPasswordViewModel(it.get(), it.get()) }
    factory<NoOperationFlowSuccessViewModel> { createNoOperationFlowSuccessViewModel(it.get(), it.get()) }
    //</editor-fold>

    //<editor-fold desc="Input forgot password">
    factory<ForgotPasswordViewModel> { createForgotPasswordViewModel(it.get(), it.get()) }
    //</editor-fold>
    //</editor-fold>

    //<editor-fold desc="member bind cellphone ">
    factory<MemberBindCellphoneInputViewModel> { createMemberBindCellphoneInputViewModel(it.get(), it.get()) }
    // Both member-bind view models also take their two arguments from the caller rather than from
    // the graph.
    factory<MemberBindCellphoneVerifyViewModel> { createMemberBindCellphoneVerifyViewModel(it.get(), it.get()) }
    //</editor-fold>
}
