/*
 * Runs login follow-up work in the view model's coroutine scope and reports each outcome through a
 * Boolean LiveData: fetching the user after calling XLoginHelper.update and storing it, and
 * sending a push token.
 */
package com.privovio.knowledgeking.view.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.knowledgeking.module.PreferenceDataStore
import com.privovio.knowledgeking.module.useCase.user.UserUseCase
import com.privovio.knowledgeking.service.request.RequestTokenBody
import com.privovio.xlogin.XLoginHelper
import kotlinx.coroutines.launch

class LoginViewModel(
    private val dataStore: PreferenceDataStore,
    private val userUseCase: UserUseCase
) : ViewModel() {

    /**
     * Holds no value until the first getUserInfo coroutine finishes, so observers receive nothing
     * before then.
     */
    private val _isUserInfo = MutableLiveData<Boolean>()
    private val _isPushTokenSuccess = MutableLiveData<Boolean>()

    val isUserInfo: MutableLiveData<Boolean>
        get() = _isUserInfo

    val isPushTokenSuccess: MutableLiveData<Boolean>
        get() = _isPushTokenSuccess

    fun getUserInfo() {
        viewModelScope.launch {
            XLoginHelper.update()
            var isSuccess = false
            // fold turns a success into saving the user and true, and any failure into false; the
            // flag is set once after the fold, on the main thread that viewModelScope runs on.
            userUseCase.getUser().fold(
                onSuccess = {
                    dataStore.saveUserInfo(it)
                    isSuccess = true
                },
                onFailure = {
                    isSuccess = false
                })
            _isUserInfo.value = isSuccess
        }
    }

    fun putUserToken(token: String) {
        viewModelScope.launch {
            // The result of the request is not inspected; completion counts as success.
            userUseCase.putToken(RequestTokenBody(token))
            _isPushTokenSuccess.value = true
        }
    }
}
