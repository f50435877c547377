/*
 * Supplies the settings list and performs sign-out for the settings screen. The list is published
 * at construction, and logout clears stored user data, resets the token and signs out of XLogin.
 * It then raises a flag that the screen observes.
 */
package com.privovio.knowledgeking.view.setting

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.knowledgeking.module.PreferenceDataStore
import com.privovio.knowledgeking.module.useCase.user.UserUseCase
import com.privovio.knowledgeking.service.request.RequestTokenBody
import com.privovio.knowledgeking.view.setting.data.SettingItem
import com.privovio.xlogin.XLoginHelper
import kotlinx.coroutines.launch

class SettingViewModel(private val dataStore: PreferenceDataStore, private val userUseCase: UserUseCase) : ViewModel() {
    private val _settingItems = MutableLiveData<List<SettingItem>>()
    val settingItems: MutableLiveData<List<SettingItem>>
        get() = _settingItems

    private val _isLogoutFinish = MutableLiveData<Boolean>()
    val isLogoutFinish: MutableLiveData<Boolean>
        get() = _isLogoutFinish

    init {
        // Runs at construction, so the list is set before any observer attaches.
        loadSettingItems()
    }

    private fun loadSettingItems() {
        val items = SettingItem.allItems
        _settingItems.value = items
    }

    fun logout(context: Context) {
        // The steps run in order inside one coroutine, and the flag is set only after every step
        // returns, so a step that throws leaves it unset and no navigation happens.
        viewModelScope.launch {
            // Clear the stored user data and the push token before signing out
            dataStore.saveUserInfo(null)
            dataStore.saveCreateQuestionGroup(null)
            userUseCase.putToken(requestTokenBody = RequestTokenBody(token = ""))
            XLoginHelper.logOut(context)
            _isLogoutFinish.value = true
        }
    }
}
