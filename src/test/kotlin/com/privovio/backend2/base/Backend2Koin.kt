/*
 * Sets up Koin for the login-side backend2 tests and keeps tokens in memory across calls.
 * startBackend2 must run before web, because web reads from the started Koin. signInWithGoogle
 * then logs in through IdentityProviderWeb and stores the reply in the TestSetting bound as
 * BACKEND2_SETTING. Because that same object is bound, later calls see tokens kept after Koin
 * started.
 */
package com.privovio.backend2.base

import com.privovio.backend2.authorization.di.authorizationServiceModule
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.di.backendBaseModule
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.Platform
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.cellphone.di.cellphoneServiceModule
import com.privovio.backend2.common.di.commonServiceModule
import com.privovio.backend2.identityprovider.di.identityProviderServiceModule
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.backend2.identityprovider.service.api.gettoken.GetTokenResponseBody
import com.privovio.backend2.notification.di.notificationServiceModule
import com.privovio.backend2.profile.di.profileServiceModule
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent

/** The Setting kept in memory, standing for the app's own (the login library's) implementation. */
class TestSetting : Setting {
    /**
     * "{}" is the token before any login; IdentityToken then reads an empty memberId and isNewUser
     * false, as ResponseExtensionTest checks.
     */
    override var accessToken = AccessToken("{}")
    override var identityToken = IdentityToken("{}")
    override var refreshToken = ""
    override var appId = 170
    override var clientId = "test-client"
    override var platform: Platform = Platform.Android
    override var domainUrl = "https://www.company.example/"

    /**
     * clear resets only the three tokens; appId, clientId, platform and domainUrl stay as they
     * are.
     */
    override fun clear() {
        accessToken = AccessToken("{}")
        identityToken = IdentityToken("{}")
        refreshToken = ""
    }

    /** Keeps the tokens of a login, as the login library does. */
    fun keep(tokens: GetTokenResponseBody): TestSetting = apply {
        // With the !! operators, a reply missing any of the three tokens fails here with
        // NullPointerException instead of storing null.
        accessToken = AccessToken(tokens.accessToken!!)
        identityToken = IdentityToken(tokens.idToken!!)
        refreshToken = tokens.refreshToken!!
    }
}

/** Starts Koin with the backend2 modules XLoginApplication loads, and [setting] as the Setting. */
fun startBackend2(setting: TestSetting = TestSetting()): TestSetting {
    // The last module binds the given setting as the Setting under the BACKEND2_SETTING qualifier,
    // so the service modules read this same object.
    startKoin {
        modules(
            profileServiceModule, backendBaseModule, identityProviderServiceModule, cellphoneServiceModule,
            commonServiceModule, notificationServiceModule, authorizationServiceModule,
            module { single<Setting>(BACKEND2_SETTING) { setting } }
        )
    }
    return setting
}

/**
 * Resolves T by its class from the global Koin context, and throws if Koin has not been started.
 */
inline fun <reified T : Any> web(): T = KoinJavaComponent.get(T::class.java)

/** Signs in as a new Google member and keeps the tokens. */
suspend fun TestSetting.signInWithGoogle(email: String): TestSetting =
    keep(web<IdentityProviderWeb>().loginByGoogle("standin-google:$email").getOrThrow())
