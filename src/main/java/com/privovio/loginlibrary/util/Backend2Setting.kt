/*
 * Implements the backend2 Setting by passing each property straight through to
 * LoginLibrarySharedPreferenceManager with no cached copy, so every read sees the latest stored
 * value.
 */
package com.privovio.loginlibrary.util

import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.Platform
import com.privovio.backend2.base.model.setting.Setting

/**
 * 將 backend2 的 Setting 存於登入元件的 SharedPreferences，讓登入狀態在 App 重啟後仍然存在
 */
class Backend2Setting(
    private val preferenceManager: LoginLibrarySharedPreferenceManager
) : Setting {
    /**
     * Stored as its originContent string; each read wraps the stored string in a new AccessToken.
     */
    override var accessToken: AccessToken
        get() = AccessToken(preferenceManager.accessToken)
        set(value) {
            preferenceManager.accessToken = value.originContent
        }

    /**
     * Same scheme as accessToken, through IdentityToken.
     */
    override var identityToken: IdentityToken
        get() = IdentityToken(preferenceManager.identityToken)
        set(value) {
            preferenceManager.identityToken = value.originContent
        }

    override var refreshToken: String
        get() = preferenceManager.refreshToken
        set(value) {
            preferenceManager.refreshToken = value
        }

    override var appId: Int
        get() = preferenceManager.appId
        set(value) {
            preferenceManager.appId = value
        }

    override var clientId: String
        get() = preferenceManager.clientId
        set(value) {
            preferenceManager.clientId = value
        }

    /**
     * Only Android is stored, as its platform code.
     */
    override var platform: Platform
        get() = Platform.Android
        set(value) {
            // The getter ignores this stored code and always returns Android, so what is saved
            // here is never read back through this class.
            preferenceManager.platform = value.code.toString()
        }

    override var domainUrl: String
        get() = preferenceManager.domainUrl
        set(value) {
            preferenceManager.domainUrl = value
        }

    /**
     * 登出時清除 token，App 的設定 (appId、clientId、domainUrl) 保留
     */
    override fun clear() {
        preferenceManager.accessToken = ""
        // Reset to the text of an empty JSON object rather than an empty string, unlike the other
        // two tokens.
        preferenceManager.identityToken = "{}"
        preferenceManager.refreshToken = ""
    }
}
