/*
 * Connects the login screen to its use cases and publishes outcomes as one-shot events. The two
 * input checks and Google sign-in each launch a coroutine in viewModelScope, so that work is
 * cancelled when the ViewModel is cleared. Their results are posted to private mutable events,
 * which the screen observes through the read-only checkInputEvent and googleSignInEvent. Activity
 * results are forwarded unchanged to the Google sign-in use case. The account helpers run
 * synchronously and turn any failed Result into an empty string.
 */
package com.privovio.loginlibrary.view.login

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.module.activityresult.ActivityResultDelegate
import com.privovio.loginlibrary.module.usecase.login.account.GetNewInputUseCase
import com.privovio.loginlibrary.module.usecase.login.account.GetSafeAccountUseCase
import com.privovio.loginlibrary.module.usecase.login.checkinput.CheckInputUseCase
import com.privovio.loginlibrary.module.usecase.login.googlesignin.GoogleSignInUseCase
import com.privovio.loginlibrary.module.variable.Event
import com.privovio.loginlibrary.module.variable.MutableEvent
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.loginlibrary.view.login.data.CheckInputEvent
import com.privovio.loginlibrary.view.login.data.GoogleSignInEvent
import kotlinx.coroutines.launch

/**
 * 管理登入畫面關於 UI 所需要的資料。
 */
class LoginViewModel(
    private val googleSignInUseCase: GoogleSignInUseCase,
    private val checkInputUseCase: CheckInputUseCase,
    private val getSafeAccountUseCase: GetSafeAccountUseCase,
    private val getNewInputUseCase: GetNewInputUseCase,
    private val sharedPreferenceManager: LoginLibrarySharedPreferenceManager
) : ViewModel(), ActivityResultDelegate {

    /**
     * Writable backing event that only this class sets; observers reach it through the read-only
     * googleSignInEvent below.
     */
    private val _googleSignInEvent = MutableEvent<GoogleSignInEvent>()

    val googleSignInEvent: Event<GoogleSignInEvent> = _googleSignInEvent

    private val _checkInputEvent = MutableEvent<CheckInputEvent>()

    val checkInputEvent: Event<CheckInputEvent> = _checkInputEvent

    /**
     * Delegates entirely to the use case, so the returned Boolean is whatever the use case reports
     * for this request code and result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return googleSignInUseCase.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 將輸入的 [account] 及 [password] 再次進行驗證。
     * 事件會被設定在 [checkInputEvent] 上，訂閱此 [checkInputEvent]
     * 並接收事件後，按照事件中的狀態進行處理。
     *
     * @param account 欲登入的帳號（mail）。
     * @param password 欲登入時的密碼。
     */
    fun canLoginWithEmail(
        account: String,
        password: String
    ) {
        viewModelScope.launch {
            // The same check serves both email and cellphone logins; only the event subtype chosen
            // below differs between the two paths.
            val result = checkInputUseCase.canDo(
                account = account,
                password = password
            )
            _checkInputEvent.value = if (result) {
                CheckInputEvent.CanDo.Email(
                    account = account,
                    password = password
                )
            } else {
                // A false check does not reject the input outright: it yields a CaptchaCheck event
                // that still carries the same account and password.
                CheckInputEvent.CaptchaCheck.Email(
                    account = account,
                    password = password
                )
            }
        }
    }

    /**
     * 將輸入的 [account] 及 [password] 再次進行驗證。
     * 事件會被設定在 [checkInputEvent] 上，訂閱此 [checkInputEvent]
     * 並接收事件後，按照事件中的狀態進行處理。
     *
     * @param account 欲登入的手機號碼。
     * @param password 欲登入時的驗證碼。
     */
    fun canLoginWithCellphone(
        account: String,
        password: String
    ) {
        viewModelScope.launch {
            val result = checkInputUseCase.canDo(
                account = account,
                password = password
            )
            // Same decision as the email path, but it emits Cellphone subtypes so observers of the
            // shared checkInputEvent can tell the two flows apart.
            _checkInputEvent.value = if (result) {
                CheckInputEvent.CanDo.Cellphone(
                    account = account,
                    password = password
                )
            } else {
                CheckInputEvent.CaptchaCheck.Cellphone(
                    account = account,
                    password = password
                )
            }
        }
    }

    /**
     * 透過啟動 google 登入流程取得登入所需要的憑證並登入。
     *
     * 若成功進行登入會設定 [GoogleSignInEvent.Success]，失敗則設定
     * [GoogleSignInEvent.Failure]。兩種情況均會通知到 [googleSignInEvent] 上。
     */
    fun googleSignIn(fragment: Fragment) {
        viewModelScope.launch {
            // The false argument is passed through unchanged, and because the Result is unwrapped
            // with onSuccess and onFailure, exactly one of Success or Failure is posted per call.
            googleSignInUseCase.login(fragment, false)
                .onSuccess { account ->
                    _googleSignInEvent.value = GoogleSignInEvent.Success(account)
                }
                .onFailure { exception ->
                    _googleSignInEvent.value = GoogleSignInEvent.Failure(exception)
                }
        }
    }

    /**
     * 存取保存在 sharePreference 中的 帳號。
     *
     * @return 保存在 sharePreference 上的 帳號。
     */
    fun getUserAccount(): String = sharedPreferenceManager.userAccount

    /**
     * 產生安全的帳號，將其中詳細資料遮蔽。
     *
     * @param account 欲處理的帳號。
     * @return 產生過後的安全帳號，失敗時則回傳空字串。
     */
    fun getSafeAccount(account: String): String =
        getSafeAccountUseCase(account).getOrElse { "" }

    /**
     * 產生安全的帳號，將其中詳細資料遮蔽，帳號為儲存在
     * [LoginLibrarySharedPreferenceManager] 中的 帳號。
     *
     * @return 產生過後的安全帳號，失敗時則回傳空字串。
     */
    fun getSafeAccount(): String = getSafeAccountUseCase(getUserAccount()).getOrElse { "" }

    /**
     * 取得真正的 [newInput]。例：當 [beforeInput] 為 "1234"，
     * [newInput] 為"1234567"，則此方法會回傳 "567"。
     *
     * @return 成功時回傳其結果，失敗時則回傳空字串。
     */
    fun getOnlyNewInput(
        beforeInput: String,
        newInput: String
    ): String {
        // A failed Result becomes an empty string, so callers see a failure the same way as a call
        // that produced no new input.
        return getNewInputUseCase(
            beforeInput,
            newInput
        ).getOrElse { "" }
    }
}
