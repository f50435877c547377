/*
 * Guards for the anonymous (guest) registration flow. Each one passes a successful Task or a
 * non-null value to its callback. Otherwise it closes the fragment's loading indicator and shows
 * the ANONYMOUS_REGISTER_FAILED dialog for GUEST_REGISTER.
 */
package com.privovio.loginlibrary.extension

import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.view.base.BaseFragment
import com.google.android.gms.tasks.Task

/**
 * Task 是否有成功執行
 */
fun <T> Task<T>.anonymousOnSuccess(fragment:BaseFragment,onSuccess:(result:Task<T>)->Unit){
    // isSuccessful is also false while the task is still incomplete, so an unfinished task takes
    // the error path.
    if(this.isSuccessful){
        onSuccess.invoke(this)
    }else{
        //設定success不成功產出的error dialog
        fragment.closeLoading()
        fragment.showCustomDialogOnUi(EventCode.ANONYMOUS_REGISTER_FAILED,ApiAction.GUEST_REGISTER)
    }
}




/**
 * 傳入值是否為null
 */
fun <T> T?.anonymousNullErrorOr(fragment: BaseFragment,onNotNull:(T)->Unit){
    if(this != null){
        onNotNull.invoke(this)
    }else{
        //設定傳入值為null產出的error dialog
        fragment.closeLoading()
        fragment.showCustomDialogOnUi(EventCode.ANONYMOUS_REGISTER_FAILED,ApiAction.GUEST_REGISTER)
    }
}
