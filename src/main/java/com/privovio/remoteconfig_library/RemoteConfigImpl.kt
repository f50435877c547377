/*
 * Keeps app settings in step with Firebase Remote Config and turns its activated values into typed
 * config objects. updateAppConfig runs on the injected dispatcher: it compares the caller's app
 * version code with the one kept in a private SharedPreferences file, and resets Remote Config
 * when they differ. It then applies the fetch settings and XML defaults, fetches and activates,
 * and returns the activation flag together with a freshly built AppConfig. The get methods read
 * already-activated values synchronously; each takes a key name from a key-data object and picks
 * the typed Remote Config getter from that object's generic type argument.
 */
package com.privovio.remoteconfig_library

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.privovio.remoteconfig_library.model.FetchAndActivateResult
import com.privovio.remoteconfig_library.model.SharedPreferencesManager
import com.privovio.remoteconfig_library.model.config.ApiConfig
import com.privovio.remoteconfig_library.model.config.AppConfig
import com.privovio.remoteconfig_library.model.config.AppStatus
import com.privovio.remoteconfig_library.model.config.ChatConfig
import com.privovio.remoteconfig_library.model.config.RealtimeConfig
import com.privovio.remoteconfig_library.model.key.data.ChatUrl
import com.privovio.remoteconfig_library.model.key.data.ChatWsUrl
import com.privovio.remoteconfig_library.model.key.data.RealtimeWsServerUrl
import com.privovio.remoteconfig_library.model.key.data.ServerPushUrl
import com.privovio.remoteconfig_library.model.key.data.ServerUrl
import com.privovio.remoteconfig_library.model.key.data.StatusAnnouncement
import com.privovio.remoteconfig_library.model.key.data.VipChatUrl
import com.privovio.remoteconfig_library.model.key.data.VipChatWsUrl
import com.privovio.remoteconfig_library.model.key.data.VipRealtimeWsServerUrl
import com.privovio.remoteconfig_library.model.key.data.VipServerPushUrl
import com.privovio.remoteconfig_library.model.key.data.VipServerUrl
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

/**
 * The dispatcher defaults to Dispatchers.IO; another dispatcher can be passed in, and
 * updateAppConfig switches to it for the whole update, including the preference reads and the
 * final config build.
 */
class RemoteConfigImpl(context: Context, val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO // default dispatcher
) :
    IRemoteConfig {

    /**
     * Storing the application context means this instance does not hold on to a shorter-lived
     * Context such as an Activity passed by the caller.
     */
    private val context: Context = context.applicationContext
    private val sharedPreferencesManager: SharedPreferencesManager

    init {
        // The file is opened in MODE_PRIVATE under a fixed name, so every instance in the app
        // reads and writes the same stored version code.
        val sharedPreferences =
            this.context.getSharedPreferences(
                "remote_config_library_sp",
                Context.MODE_PRIVATE
            )
        // The version code used by getVersionCode and updateVersionCode is read and written
        // through this manager.
        sharedPreferencesManager = SharedPreferencesManager.getInstance(sharedPreferences)
    }

    /**
     * Returns Result.success with the activation flag and the current AppConfig, or Result.failure
     * carrying whatever was thrown by any step inside the try block, instead of letting it
     * propagate.
     */
    override suspend fun updateAppConfig(remoteConfigSetting: IRemoteConfigSetting):
            Result<FetchAndActivateResult> {
        return withContext(dispatcher) {
            try {
                // set versionCode
                val appVersionCode = remoteConfigSetting.appVersionCode
                // Example: stored code 12, setting code 13, so 13 is stored and Remote Config is
                // reset; a later call with 13 finds a match and skips the reset.
                if (appVersionCode != getVersionCode()) {
                    updateVersionCode(appVersionCode)
                    // A Remote Config reset discards activated and fetched values, defaults and
                    // settings, so values kept from another version code do not survive into this
                    // one; this is why settings and defaults are applied again afterwards.
                    reset()
                }

                // Settings go in before the fetch because the fetch timeout and minimum fetch
                // interval apply to the fetchAndActivate call below.
                setConfigSetting(remoteConfigSetting)
                // Defaults are set after any reset, otherwise the reset would wipe them, and keys
                // missing on the backend would fall back to the getters' static values.
                setDefaults(remoteConfigSetting)
                val fetchAndActivateResult = fetchAndActivate()
                // getAppConfig runs only after activation, so it reflects newly activated values
                // when there are some, and otherwise the values already active or the XML
                // defaults.
                Result.success(FetchAndActivateResult(fetchAndActivateResult, getAppConfig()))
            } catch (throwable: Throwable) {
                // Failures from setConfigSetting, setDefaults, fetchAndActivate, reset or the
                // config getters all land here.
                Result.failure(throwable)
            }
        }
    }

    /**
     * 重置
     */
    @VisibleForTesting
    internal suspend fun reset() {
        // await suspends until the Remote Config task finishes and rethrows the task's exception
        // if it fails, which sends updateAppConfig to its failure branch.
        firebaseRemoteConfig.reset().await()
    }

    /**
     * 取得本機上存的 versionCode
     */
    @VisibleForTesting
    internal fun getVersionCode(): Int {
        return sharedPreferencesManager.appVersionCode
    }

    /**
     * 更新本機上的 versionCode
     */
    @VisibleForTesting
    internal fun updateVersionCode(versionCode: Int) {
        sharedPreferencesManager.appVersionCode = versionCode
    }

    /**
     * Defines configuration option parameters in the application runtime: fetch timeout and minimum fetch interval.
     */
    @VisibleForTesting
    internal suspend fun setConfigSetting(remoteConfigSetting: IRemoteConfigSetting) {
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setFetchTimeoutInSeconds(remoteConfigSetting.fetchTimeoutInSeconds)
            .setMinimumFetchIntervalInSeconds(remoteConfigSetting.minimumFetchIntervalInSeconds)
            .build()
        // Awaiting the task ensures the new settings are in effect before updateAppConfig moves on
        // to setDefaults and the fetch.
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings).await()
    }

    /**
     * Set default Remote Config parameter values.
     * @param remoteConfigSetting provides the default values xml
     */
    @VisibleForTesting
    internal suspend fun setDefaults(remoteConfigSetting: IRemoteConfigSetting) {
        // defaultXml is handed to Remote Config as the default-values resource; the await surfaces
        // any task failure to the caller.
        firebaseRemoteConfig.setDefaultsAsync(remoteConfigSetting.defaultXml).await()
    }

    /**
     * Fetch parameter values from the Remote Config backend,and activates the fetched values so that they are available to your app.
     */
    @VisibleForTesting
    internal suspend fun fetchAndActivate(): Boolean {
        // Yields true when this call activated freshly fetched values, and false when nothing new
        // was fetched and the local fetched values were already active.
        return firebaseRemoteConfig.fetchAndActivate().await()
    }

    override fun getAppConfig(): AppConfig {
        // The four getters run in this order and any exception from one, such as an unsupported
        // type, propagates out without a partial AppConfig.
        return AppConfig(getAppStatus(), getApiConfig(), getRealtimeConfig(), getChatConfig())
    }

    override fun getAppStatus(): AppStatus {
        // parameters
        val appStatus = com.privovio.remoteconfig_library.model.key.data.AppStatus()
        val appStatusKeyName = appStatus.getKeyName()
        // Reads the first type argument of the key object's direct generic superclass; the cast
        // throws ClassCastException if that superclass is not parameterized.
        val appStatusClazz: Type = (appStatus.javaClass.genericSuperclass as ParameterizedType)
            .actualTypeArguments[0]
        // The app status is always reduced to a Long, whichever getter the key's declared type
        // selects; reflection reports Kotlin types as their boxed java.lang classes, which is why
        // those are compared.
        val appStatusValue: Long = when (appStatusClazz) {
            java.lang.Long::class.java -> {
                firebaseRemoteConfig.getLong(appStatusKeyName)
            }
            java.lang.String::class.java -> {
                // A String value must parse as a whole number; for example "3" gives 3L, while
                // "abc" or "3.5" throws NumberFormatException.
                firebaseRemoteConfig.getString(appStatusKeyName).toLong()
            }
            java.lang.Boolean::class.java -> {
                // Boolean true maps to 1L and false to 0L.
                if (firebaseRemoteConfig.getBoolean(appStatusKeyName)) 1L else 0L
            }
            java.lang.Double::class.java -> {
                // A Double is truncated toward zero, so 2.9 gives 2L and -1.5 gives -1L.
                firebaseRemoteConfig.getDouble(appStatusKeyName).toLong()
            }
            else -> {
                // Any other declared type, such as Int, is rejected with IllegalArgumentException.
                throw IllegalArgumentException("不支援的類型")
            }
        }

        // parameters
        val statusAnnouncement = StatusAnnouncement()
        val statusAnnouncementKeyName = statusAnnouncement.getKeyName()
        val statusAnnouncementClazz: Type =
            (statusAnnouncement.javaClass.genericSuperclass as ParameterizedType)
                .actualTypeArguments[0]
        // The announcement always ends up as a String, so numeric or Boolean keys are rendered
        // with toString, for example true becomes "true" and 1.5 becomes "1.5".
        val statusAnnouncementValue = when (statusAnnouncementClazz) {
            java.lang.Long::class.java -> {
                firebaseRemoteConfig.getLong(statusAnnouncementKeyName).toString()
            }
            java.lang.String::class.java -> {
                firebaseRemoteConfig.getString(statusAnnouncementKeyName) as String
            }
            java.lang.Boolean::class.java -> {
                firebaseRemoteConfig.getBoolean(statusAnnouncementKeyName).toString()
            }
            java.lang.Double::class.java -> {
                firebaseRemoteConfig.getDouble(statusAnnouncementKeyName).toString()
            }
            else -> {
                throw IllegalArgumentException("不支援的類型")
            }
        }

        // AppStatus.create receives the Long status and the String announcement in this order.
        return AppStatus.create(appStatusValue, statusAnnouncementValue)
    }

    override fun getApiConfig(): ApiConfig {
        // parameters
        val serverUrl = ServerUrl()
        val serverUrlKeyName = serverUrl.getKeyName()
        val serverUrlClazz: Type =
            (serverUrl.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        // Every URL parameter in this class follows the same pattern: the declared type picks the
        // getter, non-String results are converted with toString, and unknown types throw
        // IllegalArgumentException.
        val serverUrlValue = when (serverUrlClazz) {
            java.lang.Long::class.java -> {
                // A Long key yields its decimal text, for example 8080 becomes "8080".
                firebaseRemoteConfig.getLong(serverUrlKeyName).toString()
            }
            java.lang.String::class.java -> {
                firebaseRemoteConfig.getString(serverUrlKeyName) as String
            }
            java.lang.Boolean::class.java -> {
                firebaseRemoteConfig.getBoolean(serverUrlKeyName).toString()
            }
            java.lang.Double::class.java -> {
                firebaseRemoteConfig.getDouble(serverUrlKeyName).toString()
            }
            else -> {
                throw IllegalArgumentException("不支援的類型")
            }
        }

        // parameters
        val serverPushUrl = ServerPushUrl()
        val serverPushUrlKeyName = serverPushUrl.getKeyName()
        val serverPushUrlClazz: Type =
            (serverPushUrl.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val serverPushUrlValue = when (serverPushUrlClazz) {
            java.lang.Long::class.java -> {
                firebaseRemoteConfig.getLong(serverPushUrlKeyName).toString()
            }
            java.lang.String::class.java -> {
                firebaseRemoteConfig.getString(serverPushUrlKeyName) as String
            }
            java.lang.Boolean::class.java -> {
                firebaseRemoteConfig.getBoolean(serverPushUrlKeyName).toString()
            }
            java.lang.Double::class.java -> {
                firebaseRemoteConfig.getDouble(serverPushUrlKeyName).toString()
            }
            else -> {
                throw IllegalArgumentException("不支援的類型")
            }
        }

        // parameters
        val vipServerUrl = VipServerUrl()
        val vipServerUrlKeyName = vipServerUrl.getKeyName()
        val vipServerUrlClazz: Type =
            (vipServerUrl.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val vipServerUrlValue = when (vipServerUrlClazz) {
            java.lang.Long::class.java -> {
                firebaseRemoteConfig.getLong(vipServerUrlKeyName).toString()
            }
            java.lang.String::class.java -> {
                firebaseRemoteConfig.getString(vipServerUrlKeyName) as String
            }
            java.lang.Boolean::class.java -> {
                firebaseRemoteConfig.getBoolean(vipServerUrlKeyName).toString()
            }
            java.lang.Double::class.java -> {
                firebaseRemoteConfig.getDouble(vipServerUrlKeyName).toString()
            }
            else -> {
                throw IllegalArgumentException("不支援的類型")
            }
        }

        // parameters
        val vipServerPushUrl = VipServerPushUrl()
        val vipServerPushUrlKeyName = vipServerPushUrl.getKeyName()
        val vipServerPushUrlClazz: Type =
            (vipServerPushUrl.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val vipServerPushUrlValue = when (vipServerPushUrlClazz) {
            java.lang.Long::class.java -> {
                firebaseRemoteConfig.getLong(vipServerPushUrlKeyName).toString()
            }
            java.lang.String::class.java -> {
                firebaseRemoteConfig.getString(vipServerPushUrlKeyName) as String
            }
            java.lang.Boolean::class.java -> {
                firebaseRemoteConfig.getBoolean(vipServerPushUrlKeyName).toString()
            }
            java.lang.Double::class.java -> {
                firebaseRemoteConfig.getDouble(vipServerPushUrlKeyName).toString()
            }
            else -> {
                throw IllegalArgumentException("不支援的類型")
            }
        }

        // The four values are passed by position, so their order must match the ApiConfig
        // constructor: server, server push, VIP server, VIP server push.
        return ApiConfig(
            serverUrlValue, serverPushUrlValue, vipServerUrlValue, vipServerPushUrlValue
        )
    }

    override fun getRealtimeConfig(): RealtimeConfig {
        // parameters
        val realtimeWsServerUrl = RealtimeWsServerUrl()
        val realtimeWsServerUrlKeyName = realtimeWsServerUrl.getKeyName()
        val realtimeWsServerUrlClazz: Type =
            (realtimeWsServerUrl.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        // Same type dispatch as the API URLs; the result is always a String.
        val realtimeWsServerUrlValue = when (realtimeWsServerUrlClazz) {
            java.lang.Long::class.java -> {
                firebaseRemoteConfig.getLong(realtimeWsServerUrlKeyName).toString()
            }
            java.lang.String::class.java -> {
                firebaseRemoteConfig.getString(realtimeWsServerUrlKeyName) as String
            }
            java.lang.Boolean::class.java -> {
                firebaseRemoteConfig.getBoolean(realtimeWsServerUrlKeyName).toString()
            }
            java.lang.Double::class.java -> {
                firebaseRemoteConfig.getDouble(realtimeWsServerUrlKeyName).toString()
            }
            else -> {
                throw IllegalArgumentException("不支援的類型")
            }
        }

        // parameters
        val vipRealtimeWsServerUrl = VipRealtimeWsServerUrl()
        val vipRealtimeWsServerUrlKeyName = vipRealtimeWsServerUrl.getKeyName()
        val vipRealtimeWsServerUrlClazz: Type =
            (vipRealtimeWsServerUrl.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val vipRealtimeWsServerUrlValue = when (vipRealtimeWsServerUrlClazz) {
            java.lang.Long::class.java -> {
                firebaseRemoteConfig.getLong(vipRealtimeWsServerUrlKeyName).toString()
            }
            java.lang.String::class.java -> {
                firebaseRemoteConfig.getString(vipRealtimeWsServerUrlKeyName) as String
            }
            java.lang.Boolean::class.java -> {
                firebaseRemoteConfig.getBoolean(vipRealtimeWsServerUrlKeyName).toString()
            }
            java.lang.Double::class.java -> {
                firebaseRemoteConfig.getDouble(vipRealtimeWsServerUrlKeyName).toString()
            }
            else -> {
                throw IllegalArgumentException("不支援的類型")
            }
        }

        // Arguments are positional: the realtime socket URL first, then the VIP one.
        return RealtimeConfig(realtimeWsServerUrlValue, vipRealtimeWsServerUrlValue)
    }

    override fun getChatConfig(): ChatConfig {
        // parameters
        val chatUrl = ChatUrl()
        val chatUrlKeyName = chatUrl.getKeyName()
        val chatUrlClazz: Type =
            (chatUrl.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        // Chat URLs use the same type dispatch, producing Strings or throwing
        // IllegalArgumentException for unsupported types.
        val chatUrlValue = when (chatUrlClazz) {
            java.lang.Long::class.java -> {
                firebaseRemoteConfig.getLong(chatUrlKeyName).toString()
            }
            java.lang.String::class.java -> {
                firebaseRemoteConfig.getString(chatUrlKeyName) as String
            }
            java.lang.Boolean::class.java -> {
                firebaseRemoteConfig.getBoolean(chatUrlKeyName).toString()
            }
            java.lang.Double::class.java -> {
                firebaseRemoteConfig.getDouble(chatUrlKeyName).toString()
            }
            else -> {
                throw IllegalArgumentException("不支援的類型")
            }
        }

        // parameters
        val chatWsUrl = ChatWsUrl()
        val chatWsUrlKeyName = chatWsUrl.getKeyName()
        val chatWsUrlClazz: Type =
            (chatWsUrl.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val chatWsUrlValue = when (chatWsUrlClazz) {
            java.lang.Long::class.java -> {
                firebaseRemoteConfig.getLong(chatWsUrlKeyName).toString()
            }
            java.lang.String::class.java -> {
                firebaseRemoteConfig.getString(chatWsUrlKeyName) as String
            }
            java.lang.Boolean::class.java -> {
                firebaseRemoteConfig.getBoolean(chatWsUrlKeyName).toString()
            }
            java.lang.Double::class.java -> {
                firebaseRemoteConfig.getDouble(chatWsUrlKeyName).toString()
            }
            else -> {
                throw IllegalArgumentException("不支援的類型")
            }
        }

        // parameters
        val vipChatUrl = VipChatUrl()
        val vipChatUrlKeyName = vipChatUrl.getKeyName()
        val vipChatUrlClazz: Type =
            (vipChatUrl.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val vipChatUrlValue = when (vipChatUrlClazz) {
            java.lang.Long::class.java -> {
                firebaseRemoteConfig.getLong(vipChatUrlKeyName).toString()
            }
            java.lang.String::class.java -> {
                firebaseRemoteConfig.getString(vipChatUrlKeyName) as String
            }
            java.lang.Boolean::class.java -> {
                firebaseRemoteConfig.getBoolean(vipChatUrlKeyName).toString()
            }
            java.lang.Double::class.java -> {
                firebaseRemoteConfig.getDouble(vipChatUrlKeyName).toString()
            }
            else -> {
                throw IllegalArgumentException("不支援的類型")
            }
        }

        // parameters
        val vipChatWsUrl = VipChatWsUrl()
        val vipChatWsUrlKeyName = vipChatWsUrl.getKeyName()
        val vipChatWsUrlClazz: Type =
            (vipChatWsUrl.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        // The last lookup; a failure here discards the three chat values already read, because
        // nothing is returned until all four succeed.
        val vipChatWsUrlValue = when (vipChatWsUrlClazz) {
            java.lang.Long::class.java -> {
                firebaseRemoteConfig.getLong(vipChatWsUrlKeyName).toString()
            }
            java.lang.String::class.java -> {
                firebaseRemoteConfig.getString(vipChatWsUrlKeyName) as String
            }
            java.lang.Boolean::class.java -> {
                firebaseRemoteConfig.getBoolean(vipChatWsUrlKeyName).toString()
            }
            java.lang.Double::class.java -> {
                firebaseRemoteConfig.getDouble(vipChatWsUrlKeyName).toString()
            }
            else -> {
                throw IllegalArgumentException("不支援的類型")
            }
        }

        // Positional order matters here as well: chat URL, chat socket URL, VIP chat URL, VIP chat
        // socket URL.
        return ChatConfig(
            chatUrlValue, chatWsUrlValue, vipChatUrlValue, vipChatWsUrlValue
        )
    }
}
