/*
 * Declares the Koin dependency graph for the login library. Repositories, use cases and providers
 * are bound with factory, so every lookup builds a new instance. Screen view models are bound with
 * viewModel, so their lifetime follows the Android ViewModel owner that requests them. View models
 * pull their collaborators through get(), which infers the type from the constructor parameter.
 * Verify-code, password and flow-success screens share base types and are told apart by
 * RegistryQualifier or ForgotPasswordQualifier values, so a caller must ask for the matching
 * qualifier. Lookups through get(BACKEND2_SETTING) only resolve if the module that defines that
 * qualified binding is loaded too.
 */
package com.privovio.loginlibrary.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.loginlibrary.module.cache.LoginCacheDatabase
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
import com.privovio.loginlibrary.module.usecase.cellphone.requestverifycodeforgotpassword.RequestCellphoneVerifyCodeForgotPasswordUseCase
import com.privovio.loginlibrary.module.usecase.cellphone.resetpassword.ResetCellphonePasswordUseCase
import com.privovio.loginlibrary.module.usecase.cellphone.verifycodeforgotpassword.VerifyCellphoneCodeForgotPasswordUseCase
import com.privovio.loginlibrary.module.usecase.email.finishsignup.FinishEmailSignUpUseCase
import com.privovio.loginlibrary.module.usecase.email.getregistrationcode.GetEmailRegistrationCodeUseCase
import com.privovio.loginlibrary.module.usecase.email.requestverifycode.RequestEmailVerifyCodeUseCase
import com.privovio.loginlibrary.module.usecase.email.requestverifycodeforgotpassword.RequestEmailVerifyCodeForgotPasswordUseCase
import com.privovio.loginlibrary.module.usecase.email.resetpassword.ResetEmailPasswordUseCase
import com.privovio.loginlibrary.module.usecase.email.verifycodeforgotpassword.VerifyEmailCodeForgotPasswordUseCase
import com.privovio.loginlibrary.module.usecase.cellphone.requestverifycode.RequestCellphoneVerifyCodeUseCase
import com.privovio.loginlibrary.module.usecase.login.account.GetNewInputUseCase
import com.privovio.loginlibrary.module.usecase.login.account.GetSafeAccountUseCase
import com.privovio.loginlibrary.module.usecase.login.checkinput.CheckInputUseCaseImpl
import com.privovio.loginlibrary.module.usecase.login.googlesignin.GoogleSignInUseCase
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.loginlibrary.view.flowsuccess.FlowSuccessViewModel
import com.privovio.loginlibrary.view.flowsuccess.cellphone.CellphoneForgotPasswordFlowSuccessViewModel
import com.privovio.loginlibrary.view.flowsuccess.cellphone.CellphoneRegistryFlowSuccessViewModel
import com.privovio.loginlibrary.view.flowsuccess.email.EmailRegistryFlowSuccessViewModel
import com.privovio.loginlibrary.view.login.LoginViewModel
import com.privovio.loginlibrary.view.password.PasswordViewModel
import com.privovio.loginlibrary.view.password.cellphone.CellphoneForgotPasswordPasswordViewModel
import com.privovio.loginlibrary.view.password.cellphone.CellphoneRegistryPasswordViewModel
import com.privovio.loginlibrary.view.password.email.EmailRegistryPasswordViewModel
import com.privovio.loginlibrary.view.registery.cellphone.RegistryCellphoneViewModel
import com.privovio.loginlibrary.view.registery.email.RegistryEmailViewModel
import com.privovio.loginlibrary.view.verifycode.VerifyCodeViewModel
import com.privovio.loginlibrary.view.verifycode.cellphone.CellphoneForgotPasswordVerifyCodeViewModel
import com.privovio.loginlibrary.view.verifycode.cellphone.CellphoneRegistryVerifyCodeViewModel
import com.privovio.loginlibrary.view.verifycode.email.EmailRegistryVerifyCodeViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Only a declaration: nothing here is built until the module is passed to Koin at startup and a
 * definition is first resolved, so a missing binding surfaces as a resolution error when a screen
 * is created, not at launch.
 */
val loginModule = module {
    //region Repository
    factory<SignUpRepository>(definition = SignUpRepositoryFactory)
    // The explicit type argument fixes the bound type as ForgotPasswordRepository, so consumers
    // must request that type and not whatever concrete class the definition returns.
    factory<ForgotPasswordRepository>(definition = ForgotPasswordRepositoryFactory)
    //endregion

    //region UseCase
    /**
     * RequestCellphoneVerifyCodeUseCase Definition
     */
    factory {
        // The single get() is typed by the constructor parameter, so whatever that parameter's
        // type is must be bound in a loaded module or creating this use case fails.
        RequestCellphoneVerifyCodeUseCase(
            get()
        )
    }
    // Each use case below is bound under the type named in angle brackets, which must match the
    // parameter types that the view models' get() calls infer.
    factory<GetCellphoneRegistrationCodeUseCase>(definition = GetCellphoneRegistrationCodeUseCaseFactory)
    factory<FinishCellphoneSignUpUseCase>(definition = FinishCellphoneSignUpUseCaseFactory)
    factory<RequestEmailVerifyCodeUseCase>(definition = RequestEmailVerifyCodeUseCaseFactory)
    factory<GetEmailRegistrationCodeUseCase>(definition = GetEmailRegistrationCodeUseCaseFactory)
    factory<FinishEmailSignUpUseCase>(definition = FinishEmailSignUpUseCaseFactory)

    //Cellphone
    factory<RequestCellphoneVerifyCodeForgotPasswordUseCase>(
        definition = RequestCellphoneVerifyCodeForgotPasswordUseCaseFactory
    )
    // Factory scope means every forgot-password screen gets its own use case instance, so no state
    // carries over between separate flows.
    factory<ResetCellphonePasswordUseCase>(definition = ResetCellphonePasswordUseCaseFactory)
    factory<VerifyCellphoneCodeForgotPasswordUseCase>(
        definition = VerifyCellphoneCodeForgotPasswordUseCaseFactory
    )

    //Email
    factory<RequestEmailVerifyCodeForgotPasswordUseCase>(
        definition = RequestEmailVerifyCodeForgotPasswordUseCaseFactory
    )
    // Bound under its declared type, like the cellphone variants, so the email and cellphone reset
    // use cases never collide even if they share a supertype.
    factory<ResetEmailPasswordUseCase>(definition = ResetEmailPasswordUseCaseFactory)
    factory<VerifyEmailCodeForgotPasswordUseCase>(
        definition = VerifyEmailCodeForgotPasswordUseCaseFactory
    )
    //endregion

    //region Provider
    // AddAAID
    factory<AddAaidProvider>(definition = AddAaidProviderFactory)

    // AddMemberToken
    factory<AddMemberTokenProvider>(definition = AddMemberTokenProviderFactory)

    // Providers are factories too, so any state they hold lives only as long as the object that
    // asked for them.
    factory<LoginProvider>(definition = LoginProviderFactory)
    factory<AutoLoginProvider>(definition = AutoLoginProviderFactory)
    factory<MemberProfileProvider>(definition = MemberProfileProviderFactory)
    factory<AuthProvider>(definition = AuthProviderFactory)
    //endregion

    //Login
    factory<GoogleSignInUseCase>(definition = GoogleSignInUseCaseFactory)

    /**
     * Login ViewModel Definition
     */
    viewModel {
        // Only the first argument goes through Koin; the other four are built or fetched here, so
        // swapping them in tests means editing this definition. androidContext() works only if the
        // Android context was registered when Koin was started.
        LoginViewModel(
            // 1. 設定Google登入相關UseCase
            get(),
            // 2. 設定取得之前是否有輸入相關UseCase
            CheckInputUseCaseImpl(LoginCacheDatabase.getInstance(androidContext()).loginInfoDao()),
            // 3. 設定取得安全帳號相關UseCase
            GetSafeAccountUseCase(),
            // 4. 設定取得新輸入相關UseCase
            GetNewInputUseCase(),
            // 5. 設定共享偏好管理
            LoginLibrarySharedPreferenceManager.getInstance(androidContext())
        )
    }

    /**
     * RegistryCellphone ViewModel Definition
     */
    viewModel {
        // The verify code use case is resolved before the Google sign-in use case
        val requestCellphoneVerifyCodeUseCase = get<RequestCellphoneVerifyCodeUseCase>()
        // The arguments are passed through locals, so the order in which they are resolved has no
        // effect on which constructor slot each one fills.
        val googleSignInUseCase = get<GoogleSignInUseCase>()
        // The Google sign-in use case goes first and the verify-code use case second, matching the
        // constructor's parameter order rather than the order of resolution.
        RegistryCellphoneViewModel(
            googleSignInUseCase,
            requestCellphoneVerifyCodeUseCase
        )
    }

    /**
     * CellphoneRegistryVerifyCodeViewModel Definition
     */
    viewModel<VerifyCodeViewModel>(RegistryQualifier.CELLPHONE) {
        // Koin keys a definition by type plus qualifier, so binding VerifyCodeViewModel under four
        // distinct qualifiers keeps each flow's subclass from replacing another's.
        CellphoneRegistryVerifyCodeViewModel(
            get(),
            get()
        )
    }

    /**
     * CellphoneRegistryPasswordViewModel Definition
     */
    viewModel<PasswordViewModel>(RegistryQualifier.CELLPHONE) {
        // The first argument needs the BACKEND2_SETTING-qualified binding; a plain get() for that
        // slot would look up an unqualified definition instead.
        CellphoneRegistryPasswordViewModel(
            get(BACKEND2_SETTING),
            get()
        )
    }

    /**
     * CellphoneRegistryFlowSuccessViewModel Definition
     */
    viewModel<FlowSuccessViewModel>(RegistryQualifier.CELLPHONE) {
        // Takes no dependencies, so resolving it cannot fail on a missing binding.
        CellphoneRegistryFlowSuccessViewModel()
    }

    /**
     * RegistryEmailViewModel Definition
     */
    viewModel {
        // Unqualified like the cellphone registry screen, so it is found by its own concrete type
        // and both get() types come from its constructor.
        RegistryEmailViewModel(
            get(),
            get()
        )
    }

    /**
     * EmailRegistryVerifyCodeViewModel Definition
     */
    viewModel<VerifyCodeViewModel>(RegistryQualifier.EMAIL) {
        // Must be requested with RegistryQualifier.EMAIL; an unqualified VerifyCodeViewModel
        // lookup does not reach this definition.
        EmailRegistryVerifyCodeViewModel(
            get(),
            get()
        )
    }

    /**
     * EmailRegistryPasswordViewModel Definition
     */
    viewModel<PasswordViewModel>(RegistryQualifier.EMAIL) {
        // Same shape as the cellphone registry password screen, with the first argument taken from
        // the BACKEND2_SETTING binding.
        EmailRegistryPasswordViewModel(
            get(BACKEND2_SETTING),
            get()
        )
    }

    /**
     * EmailRegistryFlowSuccessViewModel Definition
     */
    viewModel<FlowSuccessViewModel>(RegistryQualifier.EMAIL) {
        // Keyed by the EMAIL registry qualifier, so it sits beside the cellphone and
        // forgot-password success screens without clashing.
        EmailRegistryFlowSuccessViewModel()
    }

    /**
     * CellphoneForgotPasswordVerifyCodeViewModel Definition
     */
    viewModel<VerifyCodeViewModel>(ForgotPasswordQualifier.CELLPHONE) {
        // Uses ForgotPasswordQualifier.CELLPHONE, which is a separate key from
        // RegistryQualifier.CELLPHONE, so the registry and recovery screens stay distinct.
        CellphoneForgotPasswordVerifyCodeViewModel(
            get(),
            get()
        )
    }

    /**
     * CellphoneForgotPasswordPasswordViewModel Definition
     */
    viewModel<PasswordViewModel>(ForgotPasswordQualifier.CELLPHONE) {
        // Mirrors the registry password definition but is reached only through the forgot-password
        // qualifier.
        CellphoneForgotPasswordPasswordViewModel(
            get(BACKEND2_SETTING),
            get()
        )
    }

    /**
     * CellphoneForgotPasswordFlowSuccessViewModel Definition
     */
    viewModel<FlowSuccessViewModel>(ForgotPasswordQualifier.CELLPHONE) {
        // Built with no arguments, like the other flow-success view models declared inline.
        CellphoneForgotPasswordFlowSuccessViewModel()
    }

    /**
     * Email forgot-password ViewModel Definitions
     */
    viewModel<VerifyCodeViewModel>(
        ForgotPasswordQualifier.EMAIL,
        definition = EmailForgotPasswordVerifyCodeViewModelFactory
    )
    // The qualifier and the named definition together form the key, so the factory only has to
    // return a PasswordViewModel.
    viewModel<PasswordViewModel>(
        ForgotPasswordQualifier.EMAIL,
        definition = EmailForgotPasswordPasswordViewModelFactory
    )
    // Completes the email forgot-password set of three screens under one qualifier.
    viewModel<FlowSuccessViewModel>(
        ForgotPasswordQualifier.EMAIL,
        definition = EmailForgotPasswordFlowSuccessViewModelFactory
    )

    // Registered with no qualifier and no explicit type argument, so the bound type is whatever
    // the definition returns, and a plain lookup of that type reaches it.
    viewModel(definition = NoOperationVerifyCodeViewModelFactory)
    viewModel(definition = NoOperationPasswordViewModelFactory)
    viewModel(definition = NoOperationFlowSuccessViewModelFactory)

    /**
     * Input forgot password ViewModel Definition
     */
    viewModel(definition = ForgotPasswordViewModelFactory)

    /**
     * Member bind cellphone ViewModel Definitions
     */
    viewModel(definition = MemberBindCellphoneInputViewModelFactory)
    // Both member bind cellphone screens are unqualified, so each must return a distinct type for
    // Koin to keep them apart.
    viewModel(definition = MemberBindCellphoneVerifyViewModelFactory)
}
