/*
 * Keeps the login library's state in one encrypted preference store, reached through a
 * process-wide singleton. Credentials, login types, tokens, app identity and first-use flags all
 * live there. On the first access to sharedPreferences, the lazy initializer copies chosen values
 * from two older stores, one plain and one SecureAesPreferences, into the current store. It
 * records a pending auth-token migration if an old auth token exists, then empties both old
 * stores. Properties read with fixed defaults and write asynchronously with apply() or the KTX
 * edit block, and several setters are internal to the module.
 */
package com.privovio.loginlibrary.util

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.crypto.tink.SecureAesPreferences
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import org.koin.java.KoinJavaComponent.getKoin

/**
 * The constructor is private, so instances come only from getInstance, which keeps every caller on
 * the same store and the same one-time migration.
 */
class LoginLibrarySharedPreferenceManager private constructor(context: Context) {
    companion object {
        private const val CLIENT_ID = "client_id"
        private const val DOMAIN_URL = "domain_url"
        /**
         * Returned by domainUrl until a value has been stored.
         */
        private const val DEFAULT_DOMAIN_URL = "https://www.finance-portal.example/"
        private const val APP_ID = "app_id"
        private const val APP_VERSION_CODE = "app_version_code"
        private const val APP_VERSION = "app_version"
        private const val PLATFORM = "platform"
        private const val ACCESS_TOKEN = "access_token"
        private const val IDENTITY_TOKEN = "identity_token"
        private const val REFRESH_TOKEN = "refresh_token"

        //key
        private const val IS_FIRST_USE_APP_KEY = "loginLibrary_isFirstUseAppKey"
        private const val IS_LAST_TIME_IS_FIRST_USE_APP_KEY =
            "loginLibrary_isLastTimeIsFirstUseAppKey"

        private const val IS_NEED_REMEMBER_PASSWORD_KEY = "loginLibrary_isNeedRememberPasswordKey"
        private const val USER_PASSWORD_KEY = "loginLibrary_user_password"
        private const val USER_ACCOUNT_KEY = "loginLibrary_user_account"
        private const val NOTIFICATION_TOKEN_KEY = "loginLibrary_notificationToken"
        private const val IS_GUEST_LOGIN_KEY = "isGuestLogin"
        private const val LATEST_LOGIN_TYPE_KEY = "loginLibrary_latestLoginType"
        private const val NOW_LOGIN_TYPE_KEY = "loginLibrary_nowLoginType"
        private const val IS_FIRST_IN_BLANK_LOGIN_PAGE_KEY =
            "loginLibrary_isFirstInBlankLoginPage"
        private const val AAID_KEY = "loginLibrary_aaid"
        private const val GUEST_ACCOUNT_KEY = "loginLibrary_guest_account"
        private const val GUEST_PASSWORD_KEY = "loginLibrary_guest_password"
        private const val SHOW_ACCOUNT_KEY = "loginLibrary_show_account_key"
        private const val SHOW_UID_KEY = "loginLibrary_show_uid_key"
        /**
         * Name of the current encrypted store; the two older store names appear only inside the
         * sharedPreferences initializer.
         */
        private const val CRYPTO_SP_2 = "login_library_sharedPreference_2"
        private const val IS_NEED_AUTH_TOKEN_MIGRATION_KEY =
            "loginLibrary_isNeedAuthTokenMigration"

        /**
         * Read only from the older encrypted store during migration, to decide whether
         * isNeedAuthTokenMigration is set.
         */
        @Deprecated("No longer required for JWT authorization")
        private const val AUTH_TOKEN_KEY = "loginLibrary_authToken"

        /**
         * Volatile lets the unlocked first read in getInstance see an instance that another thread
         * has fully published.
         */
        @Volatile
        private var INSTANCE: LoginLibrarySharedPreferenceManager? = null
        /**
         * Uses double-checked locking. The application context is stored, so the singleton never
         * keeps a passed-in Activity alive.
         */
        fun getInstance(context: Context): LoginLibrarySharedPreferenceManager =
            INSTANCE ?: synchronized(this) {
                (INSTANCE ?: LoginLibrarySharedPreferenceManager(context.applicationContext)).also {
                    if (INSTANCE == null) INSTANCE = it
                }
            }
    }

    /**
     * Lazy, so the migration below runs once per process on the first read of any property.
     * Kotlin's default lazy is synchronized, so concurrent first reads also run it once.
     */
    val sharedPreferences: SharedPreferences by lazy {
        val sharedPreference = SecureAesPreferences(context, CRYPTO_SP_2)
        val admin = context.getSharedPreferences("login_library_sharedPreference_mainKey", Context.MODE_PRIVATE)
        val cryptoCenter = SecureAesPreferences(context, "login_library_crypto_sharedPreference")

        // Migrate values from the older plain and encrypted stores, then wipe them
        if (cryptoCenter.all.isNotEmpty() || admin.all.isNotEmpty()) {
            // Missing old keys fall back to the same defaults the getters use, so unmigrated
            // values read as before. The now-login type is seeded from the old latest-login value,
            // so isLogin() after migration follows the last recorded login type.
            // Remember-password, guest and token keys are not carried over.
            sharedPreference.edit()
                .putString(
                    USER_ACCOUNT_KEY,
                    cryptoCenter.getString(USER_ACCOUNT_KEY, "")
                )
                .putString(
                    USER_PASSWORD_KEY,
                    cryptoCenter.getString(USER_PASSWORD_KEY, "")
                )
                .putString(
                    NOTIFICATION_TOKEN_KEY,
                    admin.getString(NOTIFICATION_TOKEN_KEY, "")
                )
                .putString(AAID_KEY, admin.getString(AAID_KEY, ""))
                .putString(
                    SHOW_ACCOUNT_KEY,
                    cryptoCenter.getString(SHOW_ACCOUNT_KEY, "未知")
                )
                .putString(
                    SHOW_UID_KEY,
                    cryptoCenter.getString(SHOW_UID_KEY, "")
                )
                .putBoolean(
                    IS_FIRST_IN_BLANK_LOGIN_PAGE_KEY,
                    admin.getBoolean(IS_FIRST_IN_BLANK_LOGIN_PAGE_KEY, true)
                )
                .putBoolean(
                    IS_FIRST_USE_APP_KEY,
                    admin.getBoolean(IS_FIRST_USE_APP_KEY, true)
                )
                .putBoolean(
                    IS_LAST_TIME_IS_FIRST_USE_APP_KEY,
                    admin.getBoolean(IS_LAST_TIME_IS_FIRST_USE_APP_KEY, true)
                )
                .putInt(
                    LATEST_LOGIN_TYPE_KEY,
                    admin.getInt(
                        LATEST_LOGIN_TYPE_KEY,
                        LoginType.DEFAULT.value
                    )
                )
                .putInt(
                    NOW_LOGIN_TYPE_KEY,
                    admin.getInt(LATEST_LOGIN_TYPE_KEY, LoginType.DEFAULT.value)
                ).apply()

            // The old auth token itself is not copied; only the migration flag is written, and
            // later code reads it through isNeedAuthTokenMigration.
            val authToken = cryptoCenter.getString(AUTH_TOKEN_KEY, "")
            if (!authToken.isNullOrEmpty()) {
                sharedPreference.edit().putBoolean(IS_NEED_AUTH_TOKEN_MIGRATION_KEY, true).apply()
            }

            // Emptying both old stores makes the check above false on every later start, so
            // migration never runs again and never overwrites newer values.
            admin.edit().clear().apply()
            cryptoCenter.edit().clear().apply()
        }

        // The lazy value is the current store, whether or not migration ran.
        sharedPreference
    }

    /**
     * Reads true until something in the module writes false.
     */
    var isFirstUseApp: Boolean
        get() = getSharedPreferencesValue(IS_FIRST_USE_APP_KEY, true)
        internal set(para) {
            setSharedPreferencesValue(IS_FIRST_USE_APP_KEY, para)
        }

    /**
     * Defaults to false and becomes true only when migration found a non-empty old auth token.
     */
    internal var isNeedAuthTokenMigration: Boolean
        get() = getSharedPreferencesValue(IS_NEED_AUTH_TOKEN_MIGRATION_KEY, false)
        set(para) {
            setSharedPreferencesValue(IS_NEED_AUTH_TOKEN_MIGRATION_KEY, para)
        }

    var isLastTimeIsFirstUseApp: Boolean
        get() = getSharedPreferencesValue(IS_LAST_TIME_IS_FIRST_USE_APP_KEY, true)
        internal set(isLastTimeIsFirstUseApp) {
            setSharedPreferencesValue(IS_LAST_TIME_IS_FIRST_USE_APP_KEY, isLastTimeIsFirstUseApp)
        }

    var isNeedRememberPassword: Boolean
        get() = getSharedPreferencesValue(IS_NEED_REMEMBER_PASSWORD_KEY, true)
        internal set(isNeedRememberPassword) {
            setSharedPreferencesValue(IS_NEED_REMEMBER_PASSWORD_KEY, isNeedRememberPassword)
        }

    /**
     * Reads an empty string when no password is stored, and the same holds for the other string
     * credentials below.
     */
    var userPassword: String
        get() = sharedPreferences.getString(USER_PASSWORD_KEY, "")!!
        internal set(userPassword) {
            sharedPreferences.edit().putString(USER_PASSWORD_KEY, userPassword).apply()
        }

    var userAccount: String
        get() = sharedPreferences.getString(USER_ACCOUNT_KEY, "")!!
        internal set(userAccount) {
            sharedPreferences.edit().putString(USER_ACCOUNT_KEY, userAccount).apply()
        }

    var notificationToken: String
        get() = getSharedPreferencesValue(NOTIFICATION_TOKEN_KEY, "")
        internal set(notificationToken) {
            setSharedPreferencesValue(NOTIFICATION_TOKEN_KEY, notificationToken)
        }

    /**
     * Parses the backend member id. A non-numeric id, or one outside Int range such as
     * "12345678901", makes toIntOrNull return null, so the result is 0.
     */
    @Deprecated("Use backend setting", replaceWith = ReplaceWith("Setting.identityToken.getMemberId()"))
    val memberPk: Int
        get() = getKoin().get<Setting>(BACKEND2_SETTING).identityToken.getMemberId().toIntOrNull() ?: 0

    @Deprecated("Use backend setting", replaceWith = ReplaceWith("Setting.identityToken.getMemberGuid()"))
    val memberGuid: String
        get() = getKoin().get<Setting>(BACKEND2_SETTING).identityToken.getMemberGuid()

    internal var guest: Boolean
        get() = getSharedPreferencesValue(IS_GUEST_LOGIN_KEY, false)
        set(isGuest) {
            setSharedPreferencesValue(IS_GUEST_LOGIN_KEY, isGuest)
        }

    /**
     * Depends only on nowLoginType; latestLoginType has no effect here. DEFAULT (nothing stored)
     * and LOGOUT count as logged out, and any other type counts as logged in.
     */
    fun isLogin(): Boolean {
        return when (nowLoginType) {
            LoginType.DEFAULT,
            LoginType.LOGOUT -> false
            else -> true
        }
    }

    /**
     * Stored as the enum's int value and mapped back through LoginType.getLoginType; with nothing
     * stored it reads LoginType.DEFAULT.
     */
    var latestLoginType: LoginType
        get() = LoginType.getLoginType(
            getSharedPreferencesValue(
                LATEST_LOGIN_TYPE_KEY,
                LoginType.DEFAULT.value
            )
        )
        internal set(type) {
            setSharedPreferencesValue(LATEST_LOGIN_TYPE_KEY, type.value)
        }

    /**
     * Uses the same int encoding as latestLoginType, but a separate key, and it is the one
     * isLogin() reads.
     */
    var nowLoginType: LoginType
        get() = LoginType.getLoginType(
            getSharedPreferencesValue(
                NOW_LOGIN_TYPE_KEY,
                LoginType.DEFAULT.value
            )
        )
        internal set(type) {
            setSharedPreferencesValue(NOW_LOGIN_TYPE_KEY, type.value)
        }

    var isFirstInBlankLoginPage: Boolean
        get() = getSharedPreferencesValue(IS_FIRST_IN_BLANK_LOGIN_PAGE_KEY, true)
        internal set(isFirstInBlankLoginPage) {
            setSharedPreferencesValue(IS_FIRST_IN_BLANK_LOGIN_PAGE_KEY, isFirstInBlankLoginPage)
        }

    var aaid: String
        get() = getSharedPreferencesValue(AAID_KEY, "")
        internal set(aaid) {
            setSharedPreferencesValue(AAID_KEY, aaid)
        }

    var guestAccount: String
        get() = sharedPreferences.getString(GUEST_ACCOUNT_KEY, "")!!
        internal set(guestAccount) {
            sharedPreferences.edit().putString(GUEST_ACCOUNT_KEY, guestAccount).apply()
        }

    var guestPassword: String
        get() = sharedPreferences.getString(GUEST_PASSWORD_KEY, "")!!
        set(guestPassword) {
            sharedPreferences.edit().putString(GUEST_PASSWORD_KEY, guestPassword).apply()
        }

    /**
     * Its default matches the one the migration writes, so an unset display account reads the same
     * before and after migration.
     */
    var showAccount: String
        get() = sharedPreferences.getString(SHOW_ACCOUNT_KEY, "未知")!!
        set(showAccount) {
            sharedPreferences.edit().putString(SHOW_ACCOUNT_KEY, showAccount).apply()
        }

    var showUid: String
        get() = sharedPreferences.getString(SHOW_UID_KEY, "")!!
        set(showUid) {
            sharedPreferences.edit().putString(SHOW_UID_KEY, showUid).apply()
        }

    /**
     * Now returns identityToken, so old callers get that value.
     */
    @Deprecated("No longer required for JWT authorization")
    val authToken
        get() = identityToken

    /**
     * Written with the KTX edit block, which applies asynchronously like the other setters.
     */
    var domainUrl: String
        get() = sharedPreferences.getString(DOMAIN_URL, DEFAULT_DOMAIN_URL)!!
        set(domainUrl) {
            sharedPreferences.edit { putString(DOMAIN_URL, domainUrl) }
        }

    /**
     * -1 means no app id has been stored; appVersionCode below uses the same sentinel.
     */
    var appId: Int
        get() = sharedPreferences.getInt(APP_ID, -1)
        set(appId) {
            sharedPreferences.edit { putInt(APP_ID, appId) }
        }

    var clientId: String
        get() = sharedPreferences.getString(CLIENT_ID, "")!!
        set(clientId) {
            sharedPreferences.edit { putString(CLIENT_ID, clientId) }
        }

    var appVersionCode: Int
        get() = sharedPreferences.getInt(APP_VERSION_CODE, -1)
        set(appVersionCode) {
            sharedPreferences.edit { putInt(APP_VERSION_CODE, appVersionCode) }
        }

    var appVersion: String
        get() = sharedPreferences.getString(APP_VERSION, "")!!
        set(appVersionCode) {
            sharedPreferences.edit { putString(APP_VERSION, appVersionCode) }
        }

    var platform: String
        get() = sharedPreferences.getString(PLATFORM, "")!!
        set(platform) {
            sharedPreferences.edit { putString(PLATFORM, platform) }
        }

    var accessToken: String
        get() = sharedPreferences.getString(ACCESS_TOKEN, "")!!
        set(token) {
            sharedPreferences.edit { putString(ACCESS_TOKEN, token) }
        }

    /**
     * Defaults to "{}" instead of an empty string, so code that parses the stored identity token
     * gets the same value every time nothing is saved.
     */
    var identityToken: String
        get() = sharedPreferences.getString(IDENTITY_TOKEN, "{}")!!
        set(token) {
            sharedPreferences.edit { putString(IDENTITY_TOKEN, token) }
        }

    var refreshToken: String
        get() = sharedPreferences.getString(REFRESH_TOKEN, "")!!
        set(token) {
            sharedPreferences.edit { putString(REFRESH_TOKEN, token) }
        }

    /**
     * Removes every key in the current store, including tokens, credentials, domainUrl and the
     * first-use flags, so later reads return getter defaults: isFirstUseApp reads true again. The
     * old stores are already empty, so this does not re-trigger migration.
     */
    fun clear() {
        sharedPreferences.edit { clear() }
    }

    /**
     * Dispatches on the runtime type of para. Only Int, String, Long, Boolean and Float are
     * written; any other type, such as a Double, matches no branch and nothing is stored.
     */
    private fun <T> setSharedPreferencesValue(tag: String, para: T) {
        when (para) {
            is Int -> sharedPreferences.edit().putInt(tag, para).apply()
            is String -> sharedPreferences.edit().putString(tag, para).apply()
            is Long -> sharedPreferences.edit().putLong(tag, para).apply()
            is Boolean -> sharedPreferences.edit().putBoolean(tag, para).apply()
            is Float -> sharedPreferences.edit().putFloat(tag, para).apply()
        }
    }

    /**
     * The typed overloads are chosen by the type of the default argument. For example, passing
     * LoginType.DEFAULT.value picks this Int version.
     */
    private fun getSharedPreferencesValue(tag: String, defaultValue: Int): Int {
        return sharedPreferences.getInt(tag, defaultValue)
    }

    private fun getSharedPreferencesValue(tag: String, defaultValue: Long): Long {
        return sharedPreferences.getLong(tag, defaultValue)
    }

    private fun getSharedPreferencesValue(tag: String, defaultValue: Float): Float {
        return sharedPreferences.getFloat(tag, defaultValue)
    }

    private fun getSharedPreferencesValue(tag: String, defaultValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(tag, defaultValue)
    }

    /**
     * Falls back to defaultValue if the store returns null, so callers always get a non-null
     * String.
     */
    private fun getSharedPreferencesValue(tag: String, defaultValue: String): String {
        return sharedPreferences.getString(tag, defaultValue) ?: defaultValue
    }

    private fun removeSharedPreferenceValue(tag: String) {
        sharedPreferences.edit().remove(tag).apply()
    }
}
