/*
 * Holds the configuration for the shared login library. Three top-level builder results fix the
 * colors, drawables and button states for the login, register and forgot-password pages; as Kotlin
 * top-level values they are built once, when this file's class is first loaded, and every call
 * reuses them. getLoginIntent combines them with a fixed app id and server URL, plus the account,
 * password and notification token stored by LoginLibrarySharedPreferenceManager. The result is an
 * Intent for LoginLibraryMainActivity. LoginActivity starts that Intent through startCmLogin.
 */
package com.privovio.knowledgeking.view.login

import android.content.Context
import android.content.Intent
import com.privovio.knowledgeking.R
import com.privovio.loginlibrary.module.callback.IDealLoginSuccess
import com.privovio.loginlibrary.module.style.ButtonStyleSetting
import com.privovio.loginlibrary.module.style.ForgotPasswordStyleSetting
import com.privovio.loginlibrary.module.style.LoginStyleSetting
import com.privovio.loginlibrary.module.style.RegisterStyleSetting
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginAction
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity

//元件所需參數
val loginStyleSetting: LoginStyleSetting = LoginStyleSetting.Builder()
    .setBackgroundImgResId(R.color.color_86b6ff)
    .setTopAppLogoImgResId(R.drawable.login_logo)
    .setPageCanClose(false)
    .setEditTextBackgroundColor(R.color.white)
    .setEditTextTextColor(R.color.color_44707e)
    .setEditTextHintColorLogin(R.color.color_b5cbd2)
    .setEditTextLoginAccountStartNoInputDrawable(R.drawable.login_empty_account_icon)
    .setEditTextLoginPasswordStartNoInputDrawable(R.drawable.login_empty_password_icon)
    .setEditTextLoginAccountStartActiveDrawable(R.drawable.login_person_black)
    .setEditTextLoginPasswordStartActiveDrawable(R.drawable.icon_login_key_black)
    .setLoginRememberPasswordSwitchOnBackground(R.drawable.remenber_password_open_icon)
    .setLoginRememberPasswordSwitchOffBackground(R.drawable.remember_password_close_icon)
    .setLoginRequestButtonStyleSettingBuilder(
        ButtonStyleSetting.Builder()
            .setUnableBackgroundColor(android.R.color.transparent)
            .setUnableBorderColor(R.color.color_b5cbd2)
            .setUnableTextColor(R.color.color_b5cbd2)
            .setEnableBorderColor(R.color.color_ffb45b)
            .setEnableTextColor(R.color.white)
            .setEnableBackgroundColor(R.color.color_ffb45b)
            .setActiveBorderColor(R.color.color_d38629)
            .setActiveTextColor(R.color.white)
            .setActiveBackgroundColor(R.color.color_d38629)
    )
    .build()

/**
 * Register page styling. Its button uses the same unable, enable and active colors as the login
 * button, with a transparent background in the unable state. setRegisterIsNeedGuest receives
 * false.
 */
val registerStyleSetting: RegisterStyleSetting = RegisterStyleSetting.Builder()
    .setBackgroundColor(R.color.white)
    .setEditTextBorderColor(R.color.color_b5cbd2)
    .setEditTextTitleInfoTextColor(R.color.color_44707e)
    .setEditTextTextColor(R.color.color_44707e)
    .setEditTextHintTextColor(R.color.color_b5cbd2)
    .setSeparateLineColor(R.color.color_b5cbd2)
    .setSeparateTextColor(R.color.color_b5cbd2)
    .setRegistryCellphoneSuggestTextColor(R.color.color_ce4646)
    .setPolicyTextColor(R.color.color_7c7c7c)
    .setRegisterButtonStyleSettingBuilder(
        ButtonStyleSetting.Builder()
            .setUnableBackgroundColor(android.R.color.transparent)
            .setUnableBorderColor(R.color.color_b5cbd2)
            .setUnableTextColor(R.color.color_b5cbd2)
            .setEnableBorderColor(R.color.color_ffb45b)
            .setEnableTextColor(R.color.white)
            .setEnableBackgroundColor(R.color.color_ffb45b)
            .setActiveBorderColor(R.color.color_d38629)
            .setActiveTextColor(R.color.white)
            .setActiveBackgroundColor(R.color.color_d38629)
    )
    .setRegisterIsNeedGuest(false)
    .build()

/**
 * Forgot-password page styling. Unlike the other two settings, its background takes
 * android.R.color.white instead of the app's R.color.white, and it sets no button style builder,
 * only the page text, border and tab colors.
 */
val forgotPasswordStyleSetting: ForgotPasswordStyleSetting =
    ForgotPasswordStyleSetting.Builder()
        .setBackgroundColor(android.R.color.white)
        .setPageInfoTextColor(R.color.color_44707e)
        .setEditTextBorderColor(R.color.color_b5cbd2)
        .setTabBorderColor(R.color.color_ffb45b)
        .setTabIndicatorColor(R.color.color_ffb45b)
        .setUnselectedTabTextColor(R.color.color_7c7c7c)
        .setSelectedTabTextColor(R.color.white)
        .build()


/**
 * Each call reads the stored account, password and notification token anew, so the Intent carries
 * whatever was last saved, and guid is always null. The given IDealLoginSuccess goes to the
 * builder unchanged.
 */
fun getLoginIntent(context: Context, loginSuccessEvent: IDealLoginSuccess): Intent {
    // The three shared style objects are attached to the builder, and LoginAction.TO_LOGIN is set
    // as its action, before build produces the Intent.
    return LoginLibraryMainActivity.IntentBuilder(
        context, LoginLibraryMainActivity.IntentBuilder.BackportSupport(
            appId = 170,
            serverUrl = "https://www.app.example/",
            guid = null,
            account = LoginLibrarySharedPreferenceManager.getInstance(context).userAccount,
            password = LoginLibrarySharedPreferenceManager.getInstance(context).userPassword,
            pushToken = LoginLibrarySharedPreferenceManager.getInstance(context).notificationToken,
        ),
        loginSuccessEvent
    )
        .setLoginStyleSetting(loginStyleSetting)
        .setRegisterStyleSetting(registerStyleSetting)
        .setForgotPasswordStyleSetting(forgotPasswordStyleSetting)
        .setLoginAction(LoginAction.TO_LOGIN)
        .build()
}
