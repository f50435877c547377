package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.provider.rule.AddAaidProvider
import com.privovio.loginlibrary.module.provider.rule.AddMemberTokenProvider
import com.privovio.loginlibrary.module.provider.rule.AuthProvider
import com.privovio.loginlibrary.module.provider.rule.AutoLoginProvider
import com.privovio.loginlibrary.module.provider.rule.LoginProvider
import com.privovio.loginlibrary.module.provider.rule.MemberProfileProvider
import com.privovio.loginlibrary.module.repository.forgotpassword.ForgotPasswordRepository
import com.privovio.loginlibrary.module.repository.singup.SignUpRepository
import com.privovio.loginlibrary.module.usecase.cellphone.resetpassword.ResetCellphonePasswordUseCase
import com.privovio.loginlibrary.module.usecase.cellphone.verifycodeforgotpassword.VerifyCellphoneCodeForgotPasswordUseCase
import com.privovio.loginlibrary.module.usecase.email.requestverifycodeforgotpassword.RequestEmailVerifyCodeForgotPasswordUseCase
import com.privovio.loginlibrary.module.usecase.email.resetpassword.ResetEmailPasswordUseCase
import com.privovio.loginlibrary.module.usecase.email.verifycodeforgotpassword.VerifyEmailCodeForgotPasswordUseCase
import com.privovio.loginlibrary.module.usecase.login.googlesignin.GoogleSignInUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module providing the login library's repositories, use cases and providers.
 */
val loginModule: Module = module {
    //region Repository
    factory<SignUpRepository>(definition = SignUpRepositoryFactory)
    // Every binding here uses factory, so Koin builds a new instance on each get; nothing in this
    // module is shared or cached between callers.
    factory<ForgotPasswordRepository>(definition = ForgotPasswordRepositoryFactory)
    //endregion

    //region UseCase
    //Cellphone
    factory<ResetCellphonePasswordUseCase>(definition = ResetCellphonePasswordUseCaseFactory)
    // The cellphone and email use cases all resolve ForgotPasswordRepository, so that binding must
    // stay registered whenever any of these factories remain.
    factory<VerifyCellphoneCodeForgotPasswordUseCase>(
        definition = VerifyCellphoneCodeForgotPasswordUseCaseFactory
    )

    //Email
    factory<RequestEmailVerifyCodeForgotPasswordUseCase>(
        definition = RequestEmailVerifyCodeForgotPasswordUseCaseFactory
    )
    // Bindings are keyed by type with no qualifier; a second factory for the same interface in
    // another loaded module would clash with this one.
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

    // The login and auto-login providers need a Setting qualified by BACKEND2_SETTING, which this
    // module does not declare; resolving them fails unless another loaded module supplies it.
    factory<LoginProvider>(definition = LoginProviderFactory)
    factory<AutoLoginProvider>(definition = AutoLoginProviderFactory)
    factory<MemberProfileProvider>(definition = MemberProfileProviderFactory)
    factory<AuthProvider>(definition = AuthProviderFactory)
    //endregion

    //Login
    factory<GoogleSignInUseCase>(definition = GoogleSignInUseCaseFactory)
}
