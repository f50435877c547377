/*
 * Uploads a chosen image, then sets it as the user's profile photo and refreshes the stored user,
 * reporting the result through one Boolean LiveData. upload runs the upload and passes the
 * returned URL to editPhoto. editPhoto sends the stored display name with the new URL through
 * putUser; on success it fires an event and calls getUserInfo, which saves the fetched user to the
 * data store. Any failed step sets the flag to false, and only the final save sets it true.
 */
package com.privovio.knowledgeking.view.mine

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.knowledgeking.event.EventController
import com.privovio.knowledgeking.module.PreferenceDataStore
import com.privovio.knowledgeking.module.useCase.user.UserUseCase
import com.privovio.knowledgeking.service.request.RequestUserBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

class MineViewModel(private val userUseCase: UserUseCase,
                    private val dataStore : PreferenceDataStore) : ViewModel(){

    private val _isSuccessUpload = MutableLiveData<Boolean>()
    val isSuccessUpload : MutableLiveData<Boolean>
        get() = _isSuccessUpload

    fun upload(context : Context, uri: Uri, tempToken:String) {
        viewModelScope.launch (Dispatchers.Main){
            // 上傳檔案
            val uploadTask = UploadImage(context, uri, tempToken).upload()
            // Success is judged by the absence of an exception, so getOrThrow below only runs on a
            // successful result.
            if (uploadTask.exceptionOrNull() == null) {
                // 上傳成功
                val newImageUrl = uploadTask.getOrThrow()
                editPhoto(newImageUrl)
            } else {
                // 上傳失敗
                _isSuccessUpload.value = false
            }
        }

    }


    private suspend fun editPhoto(photoUrl : String) {
        withContext(Dispatchers.Main){

            // 取得會員資料 若無會員資料 則無法更新會員頭像
            val user = dataStore.getUserInfo.first()

            // 取得要更新的資料
            val requestUserBody = RequestUserBody(
                name = user.displayName,
                thumbNail = photoUrl
            )

            // 向後台更新資料
            val editTask = userUseCase.putUser(requestUserBody)

            // 判斷是否成功更新
            if (editTask.isSuccess){
                // The event fires before the refresh, so listeners learn of the edit even if
                // getUserInfo then fails.
                EventController.instance.minePhotoEditSuccess()
                getUserInfo()
            } else {
                _isSuccessUpload.value = false
            }
        }

    }

    private suspend fun getUserInfo() {
        withContext(Dispatchers.Main){
            val userTask = userUseCase.getUser()
            if (userTask.exceptionOrNull()==null){
                // 有自己對應的會員資料
                val user = userTask.getOrThrow()

                // 將會員資料儲存到手機底層
                dataStore.saveUserInfo(user)
                // True is set only after saveUserInfo returns, so observers reading the store see
                // the new photo.
                _isSuccessUpload.value = true
            } else {
                // 失敗
                _isSuccessUpload.value = false
            }

        }
    }
}
