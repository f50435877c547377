/*
 * Serves the signed-in member's identity, stored credentials and cached profile from one
 * Koin-backed singleton, and wraps nickname and avatar edits. The five dependencies are resolved
 * when the object is first touched, so Koin must be started before any call. Each change method
 * checks isLogin(), calls a backend service, and on success runs update() so the cache getters
 * then return the new values. Errors come back as a failed Result rather than being thrown by
 * these methods.
 */
package com.privovio.xlogin

import android.content.Context
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.common.service.CommonWeb
import com.privovio.backend2.profile.service.ProfileWeb
import com.privovio.backend2.profile.service.api.mutationmyusergraphqlinfo.MutationData
import com.privovio.loginlibrary.util.LoginHelper
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import java.io.File
import org.koin.java.KoinJavaComponent.getKoin

object XLoginHelper {

    private val memberProfileCache: com.privovio.loginlibrary.util.MemberProfileCache = getKoin().get()

    private val loginLibrarySP: LoginLibrarySharedPreferenceManager = getKoin().get()

    /**
     * Resolved by the BACKEND2_SETTING qualifier, so it needs that named definition, not just any
     * Setting.
     */
    private val setting: Setting = getKoin().get(BACKEND2_SETTING)

    private val profileWeb: ProfileWeb = getKoin().get()

    private val commonServiceImpl: CommonWeb = getKoin().get()

    fun getMemberPk(): Int {
        // Falls back to 0 when memberId is blank, non-numeric or outside Int range, e.g. "42"
        // gives 42 and "abc" gives 0.
        return setting.identityToken.memberId.toIntOrNull() ?: 0
    }

    fun getNickName(): String {
        return setting.identityToken.memberNickname
    }

    fun getHeadImagePath(): String {
        // Returns whatever the cache last loaded, so it can be stale until update() has run.
        return memberProfileCache.data.headImagePath
    }

    fun getAccount(): String {
        return loginLibrarySP.showAccount
    }

    fun getMail(): String {
        return memberProfileCache.data.contactEmail
    }

    fun isLogin(): Boolean {
        return loginLibrarySP.isLogin()
    }

    fun getUserAccount(): String {
        return loginLibrarySP.userAccount
    }

    fun getUserPassword(): String {
        return loginLibrarySP.userPassword
    }

    fun getNotificationToken(): String {
        return loginLibrarySP.notificationToken
    }

    fun getAccessToken(): String {
        return loginLibrarySP.accessToken
    }

    /**
     * Loads the local copy first, then refreshes from the member profile; the call suspends until
     * both updates return.
     */
    suspend fun update() {
        memberProfileCache.update(
            com.privovio.loginlibrary.util.MemberProfileCache.Update.FromLocal
        )
        memberProfileCache.update(
            com.privovio.loginlibrary.util.MemberProfileCache.Update.MemberProfile
        )
    }

    fun logOut(context: Context) {
        LoginHelper.logOut(context)
    }

    suspend fun changeNickName(nickname: String): Result<String> {
        if (!isLogin()) {
            return Result.failure(Exception("Plz login before change nickname"))
        }
        // Only nickName is set, so the mutation targets just that field.
        val data = MutationData.Builder(nickName = nickname).build()
        val result = profileWeb.mutateMemberProfile(data)
        if (result.isFailure) {
            // exceptionOrNull() is non-null here because isFailure was checked; the same exception
            // is passed on.
            return Result.failure(result.exceptionOrNull()!!)
        }
        // The cache is refreshed before success is returned, so callers reading getters afterwards
        // see the new nickname.
        update()
        return Result.success(nickname)
    }

    suspend fun changeNickNameRealTime(nickname: String): Result<String> {
        if (!isLogin()) {
            return Result.failure(Exception("Plz login before change nickname"))
        }
        val result = commonServiceImpl.changeNickname(nickname)
        if (result.isFailure) {
            return Result.failure(result.exceptionOrNull()!!)
        }
        // isSuccess may be null; both null and false fall through to the failure below.
        if (result.getOrThrow().isSuccess == true) {
            update()
            return Result.success(nickname)
        }
        return Result.failure(Exception("更換暱稱失敗."))
    }

    suspend fun changeAvatar(photoUrl: String): Result<String> {
        if (!isLogin()) {
            return Result.failure(Exception("Plz login before change avatar"))
        }
        val data = MutationData.Builder(headImagePath = photoUrl).build()
        val result = profileWeb.mutateMemberProfile(data)
        if (result.isFailure) {
            return Result.failure(result.exceptionOrNull()!!)
        }
        update()
        return Result.success(photoUrl)
    }

    suspend fun changeAvatar(file: File): Result<String> {
        if (!isLogin()) {
            return Result.failure(Exception("Plz login before change avatar"))
        }
        val result = commonServiceImpl.changeUserImage(false, file)
        if (result.isFailure) {
            return Result.failure(result.exceptionOrNull()!!)
        }
        if (result.getOrThrow().isSuccess == true) {
            update()
            // Returns the server's imagePath, not the local file, or an empty string when the
            // server sent none.
            return Result.success(result.getOrThrow().imagePath.orEmpty())
        }
        return Result.failure(Exception("更換大頭貼失敗."))
    }

}
