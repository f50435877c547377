package com.privovio.loginlibrary.module.usecase.login.googlesignin

import android.app.Activity
import androidx.fragment.app.Fragment
import com.privovio.loginlibrary.module.activityresult.ActivityResultDelegate

/**
 * Sign-in is reported through activity results, so this use case is also an ActivityResultDelegate
 * and must receive those results for login to complete.
 */
interface GoogleSignInUseCase : ActivityResultDelegate {
    /**
     * Launch google sign in to get serverAuthCode.
     *
     * @param activity where the google sign in is triggered
     * @param isFilterAuthorizedAccounts Whether to only allow accounts that the user has previously
     *   authorized with the application to participate in sign-in.
     * * For [fragment], please see [login]
     * @return
     * * [Result.success] if login success, failure otherwise. It will contain serverAuthCode.
     */
    suspend fun login(activity: Activity, isFilterAuthorizedAccounts: Boolean, ): Result<String>

    /**
     * Launch google sign in to get serverAuthCode.
     *
     * @param fragment where the google sign in is triggered
     * @param isFilterAuthorizedAccounts Whether to only allow accounts that the user has previously
     *   authorized with the application to participate in sign-in.
     * * For [activity], please see [login]
     * @return
     * * [Result.success] if login success, failure otherwise. It will contain serverAuthCode.
     */
    suspend fun login(fragment: Fragment, isFilterAuthorizedAccounts: Boolean, ): Result<String>
}
