/*
 * Suspending login contract for Facebook, a Google ID token, email or cellphone credentials, and
 * an anonymous account obtained from an ID token, where each method returns a LoginResponse
 * wrapped in a Result.
 */
package com.privovio.loginlibrary.module.provider.rule

import com.privovio.loginlibrary.module.response.LoginResponse

interface LoginProvider {
    suspend fun facebookLogin(): Result<LoginResponse>
    suspend fun loginWithGoogleToken(idToken: String): Result<LoginResponse>
    suspend fun emailLogin(account: String, password: String): Result<LoginResponse>
    suspend fun cellPhoneLogin(account: String, password: String): Result<LoginResponse>
    /**
     * 取得匿名的 AAID
     */
    suspend fun getAnonymousAccount(idToken: String): Result<LoginResponse>
}
