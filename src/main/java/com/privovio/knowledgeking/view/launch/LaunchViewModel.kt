/*
 * Prepares the launch screen. On creation it applies the stored audio choices to AudioController,
 * then fetches Firebase Remote Config, passes the app config to remoteConfig and publishes an
 * AppStatus built from the APP_STATUS JSON. getUserInfo loads the user on its own and publishes a
 * pair of flags. The UI observes isUserInfo and appStatus, and refresh repeats only the
 * remote-config chain.
 */
package com.privovio.knowledgeking.view.launch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.knowledgeking.KnowledgeKingApplication
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.audio.AudioController
import com.privovio.knowledgeking.module.PreferenceDataStore
import com.privovio.knowledgeking.module.useCase.user.UserUseCase
import com.privovio.knowledgeking.remoteConfig.AppStatusItem
import com.privovio.knowledgeking.remoteConfig.RemoteConfigEnum
import com.privovio.knowledgeking.view.launch.data.AppStatus
import com.privovio.remoteconfig_library.IRemoteConfig
import com.privovio.remoteconfig_library.RemoteConfigSettingImpl
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import org.koin.core.context.GlobalContext

class LaunchViewModel(
    private val dataStore: PreferenceDataStore,
    private val userUseCase: UserUseCase,
    private val remoteConfig: IRemoteConfig,
) : ViewModel() {

    private val _isUserInfo: MutableLiveData<
            Pair<
                    Boolean,    //有無回傳資料
                    Boolean     //是否要修改名稱
                    >
            > =
        MutableLiveData()
    val isUserInfo: MutableLiveData<
            Pair<
                    Boolean,
                    Boolean
                    >
            >
        get() = _isUserInfo


    private val _appStatus = MutableLiveData<AppStatus>()
    val appStatus: MutableLiveData<AppStatus>
        get() = _appStatus

    /**
     * setAudio finishes before the fetch starts, because both run in order in one coroutine.
     * fetchRemoteConfigData returns at once and does the rest in callbacks.
     */
    init {
        viewModelScope.launch {
            setAudio()
            fetchRemoteConfigData()
        }
    }

    private suspend fun setAudio() {
        // first() reads the value stored now and then stops collecting the flow.
        val background = dataStore.getBackgroundAudio.first()
        val key = dataStore.getGameAudio.first()

        AudioController.setBackgroundAudio(background)
        AudioController.setGameAudio(key)
    }

    private fun fetchRemoteConfigData() {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // 設置抓資料間隔時間
        val cacheTime: Long = 0
        // The listener runs on both success and failure, so the app status is still published when
        // the fetch fails.
        firebaseRemoteConfig.fetch(cacheTime).addOnCompleteListener {
            fetchAppConfig()
        }
    }

    private fun fetchAppConfig() {
        viewModelScope.launch {
            val config = RemoteConfigSettingImpl(
                appVersionCode = KnowledgeKingApplication.instance.run {
                    // longVersionCode is cut down to an Int by toInt().
                    packageManager.getPackageInfo(packageName, 0).longVersionCode.toInt()
                },
                minimumFetchIntervalInSeconds = 10,
                defaultXml = R.xml.remote_config_defaults
            )
            remoteConfig.updateAppConfig(config)
            // This runs only after updateAppConfig, so the APP_STATUS read below comes after the
            // config update.
            getAppStatus()
        }
    }

    private suspend fun getAppStatus() {
        withContext(Dispatchers.Main) {
            val gson = GlobalContext.get().get<Gson>()
            val appStatusStr = RemoteConfigEnum.APP_STATUS.getString()
            // A null result skips the if block, so CAN_USE is published with no title or message.
            val appStatusItem: AppStatusItem? = gson.fromJson(appStatusStr, AppStatusItem::class.java)

            var status = AppStatus.CAN_USE
            if (appStatusItem != null) {
                // An unknown statusName gives CAN_USE, but the item's title and message are still
                // copied.
                status =
                    when (appStatusItem.statusName) {
                        "maintain" -> {
                            AppStatus.MAINTAIN
                        }
                        "forceUpdate" -> {
                            AppStatus.FORCE_UPDATE
                        }
                        "suggestUpdate" -> {
                            AppStatus.SUGGEST_UPDATE
                        }
                        else -> {
                            AppStatus.CAN_USE
                        }
                    }
                status.title = appStatusItem.title
                status.message = appStatusItem.message
            }

            // Setting LiveData.value needs the main thread, which is why this block runs on
            // Dispatchers.Main.
            _appStatus.value = status
        }
    }


    /**
     * The results are (true, true) on success, (true, false) when the error text contains "204",
     * and (false, false) for any other failure.
     */
    fun getUserInfo() {
        viewModelScope.launch {
            userUseCase.getUser()
                .onSuccess { userInfo ->
                    dataStore.saveUserInfo(userInfo)
                    _isUserInfo.value = Pair(true, true)
                }
                .onFailure {
                    // The 204 case is found by searching the throwable's string form for "204",
                    // not by checking a status code.
                    if ("$it".contains("204")) {
                        _isUserInfo.value = Pair(true, false)
                    } else {
                        _isUserInfo.value = Pair(false, false)
                    }
                }
        }
    }

    fun refresh() {
        fetchRemoteConfigData()
    }
}
