/*
 * Drives the cellphone registry screen's two actions: each one launches a coroutine in
 * viewModelScope, awaits a use case result, and publishes Success or Failure on its own event.
 * Callers read these events through the read-only Event type. Activity results go straight to the
 * Google sign-in use case.
 */
package com.privovio.loginlibrary.view.registery.cellphone

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.module.activityresult.ActivityResultDelegate
import com.privovio.loginlibrary.module.usecase.cellphone.requestverifycode.RequestCellphoneVerifyCodeUseCase
import com.privovio.loginlibrary.module.usecase.login.googlesignin.GoogleSignInUseCase
import com.privovio.loginlibrary.module.variable.Event
import com.privovio.loginlibrary.module.variable.MutableEvent
import com.privovio.loginlibrary.view.registery.cellphone.data.GetVerifyCodeEvent
import com.privovio.loginlibrary.view.registery.cellphone.data.GoogleSignInEvent
import kotlinx.coroutines.launch

class RegistryCellphoneViewModel(
    private val googleSignInUseCase: GoogleSignInUseCase,
    private val requestCellphoneVerifyCodeUseCase: RequestCellphoneVerifyCodeUseCase
) : ViewModel(), ActivityResultDelegate {

    /**
     * The mutable backing field stays private, so only this ViewModel can emit events.
     */
    private val _getVerifyCodeEvent = MutableEvent<GetVerifyCodeEvent>()
    val getVerifyCodeEvent: Event<GetVerifyCodeEvent> = _getVerifyCodeEvent

    private val _googleSignInEvent = MutableEvent<GoogleSignInEvent>()
    val googleSignInEvent: Event<GoogleSignInEvent> = _googleSignInEvent

    fun requestVerifyCode(cellphone: String) {
        // The launch is cancelled with the ViewModel, so a result arriving after it is cleared
        // emits nothing.
        viewModelScope.launch {
            requestCellphoneVerifyCodeUseCase(cellphone)
                .onSuccess {
                    // Success echoes the cellphone argument, since the use case's result value is
                    // not used.
                    _getVerifyCodeEvent.setValue(GetVerifyCodeEvent.Success(cellphone))
                }.onFailure {
                    _getVerifyCodeEvent.setValue(GetVerifyCodeEvent.Failure(it))
                }
        }
    }

    fun googleSignIn(fragment: Fragment) {
        viewModelScope.launch {
            googleSignInUseCase.login(fragment, false)
                .onSuccess {
                    // Here `it` is the String that becomes the event's idToken.
                    _googleSignInEvent.setValue(GoogleSignInEvent.Success(it))
                }.onFailure {
                    _googleSignInEvent.setValue(GoogleSignInEvent.Failure(it))
                }
        }
    }

    /**
     * Returns whatever boolean the sign-in use case gives back.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        googleSignInUseCase.onActivityResult(requestCode, resultCode, data)
}
