/*
 * Static entry points for host apps, callable from Java, that forward a log event listener to
 * LoggerAdapter and perform logout. Logout clears the cached member profile and resets both stored
 * login types to DEFAULT on the calling thread. A background coroutine then clears the backend
 * Setting and revokes its refresh token.
 */
package com.privovio.loginlibrary.util

import android.content.Context
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.loginlibrary.module.log.LoggerAdapter
import com.privovio.loginlibrary.module.log.LoginEventListener
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

/**
 * SDK輔助工具
 */
object LoginHelper {

    /**
     * 註冊事件監聽器
     *
     * @param listener log事件監聽器
     */
    @JvmStatic
    fun registerEventListener(listener: LoginEventListener) {
        LoggerAdapter.registerListener(listener)
    }

    /**
     * 移除事件監聽器
     */
    @JvmStatic
    fun removeEventListener() {
        LoggerAdapter.removeListener()
    }

    /**
     * 登出
     *
     * @param context
     */
    @JvmStatic
    fun logOut(context: Context) {
        KoinJavaComponent.getKoin().scopeRegistry.rootScope.get<MemberProfileCache>().apply {
            clearCache()
        }
        LoginLibrarySharedPreferenceManager.getInstance(context).apply {
            nowLoginType = LoginType.DEFAULT
            latestLoginType = LoginType.DEFAULT
        }
        // logOut returns before this block runs or finishes, and GlobalScope ties the revoke
        // request to no lifecycle.
        GlobalScope.launch {
            val setting =
                KoinJavaComponent.getKoin().scopeRegistry.rootScope.get<Setting>(BACKEND2_SETTING)
            // The token is read before setting.clear() so it can still be sent for revocation
            // afterwards.
            val refreshToken = setting.refreshToken
            setting.clear()
            // A blank token means none was stored, so no revoke request is made.
            if(refreshToken.isNotBlank()){
                KoinJavaComponent.getKoin().scopeRegistry.rootScope.get<IdentityProviderWeb>().apply {
                    revokeToken(refreshToken)
                }
            }
        }
    }
}
