/*
 * Saves a new member's nickname on the server, then reloads the member data and stores it locally.
 * It reports the combined outcome once per call through isSuccess.
 */
package com.privovio.knowledgeking.view.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.knowledgeking.PHOTO_DEFAULT_URL
import com.privovio.knowledgeking.module.PreferenceDataStore
import com.privovio.knowledgeking.module.useCase.user.UserUseCase
import com.privovio.knowledgeking.service.request.RequestUserBody
import kotlinx.coroutines.launch

class TakeNameViewModel(
    private val dataStore: PreferenceDataStore,
    private val userUseCase: UserUseCase
) : ViewModel() {

    private val _isSuccess = MutableLiveData<Boolean>()
    /**
     * Exposed for observers; only putName writes a value to it.
     */
    val isSuccess: MutableLiveData<Boolean>
        get() = _isSuccess

    /**
     * 設定暱稱：向後台更新資料後重新取得會員資料並存到手機底層
     */
    fun putName(name: String) {
        viewModelScope.launch {
            // && short-circuits: if putUser fails, getUser is not called and the result is false;
            // local user info is saved only when getUser succeeds. The thumbnail is always sent as
            // PHOTO_DEFAULT_URL.
            val isSuccess = userUseCase.putUser(RequestUserBody(name = name, thumbNail = PHOTO_DEFAULT_URL)).isSuccess &&
                userUseCase.getUser().onSuccess { dataStore.saveUserInfo(it) }.isSuccess
            // Set on the main thread by viewModelScope, so the observer receives true or false
            // once for each putName call.
            _isSuccess.value = isSuccess
        }
    }
}
