/*
 * Holds the user info from PreferenceDataStore in LiveData. It loads the first stored value when
 * created and loads it again on each refreshUserInfo call.
 */
package com.privovio.knowledgeking.view.mine

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.knowledgeking.data.UserInfo
import com.privovio.knowledgeking.module.PreferenceDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class UserInfoViewModel(
    private val dataStore : PreferenceDataStore
) : ViewModel() {

    private val _userInfo : MutableLiveData<UserInfo> = MutableLiveData()
    /**
     * Observers get the mutable instance itself.
     */
    val userInfo : MutableLiveData<UserInfo>
        get() = _userInfo

    init {
        viewModelScope.launch {
            _userInfo.value = getUserInfo()
        }
    }


    /**
     * first() takes a single snapshot, so later changes in the store reach observers only through
     * refreshUserInfo.
     */
    private suspend fun getUserInfo() = dataStore.getUserInfo.first()

    fun refreshUserInfo(){
        viewModelScope.launch {
            _userInfo.value = getUserInfo()
        }
    }
}
