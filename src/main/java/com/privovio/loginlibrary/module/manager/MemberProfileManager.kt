package com.privovio.loginlibrary.module.manager

import com.privovio.loginlibrary.module.provider.rule.MemberProfileProvider
import com.privovio.loginlibrary.module.variable.MemberProfileData
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * This manager is used to handle memberProfileData.
 * It provides functions to get and update memberProfileData.
 *
 * @property memberProfileProvider Class object of memberProfileProvider.
 */
class MemberProfileManager(private val memberProfileProvider: MemberProfileProvider) {
    /**
     * Mutex lock of memberProfileData.
     */
    private val memberProfileMutex = Mutex()
    /**
     * memberProfileData A snapshot of [MemberProfileData]
     *
     * @see MemberProfileData
     */
    @Volatile
    internal var memberProfileData = MemberProfileData()
        /**
         * External writes are blocked so every change goes through the update methods of this
         * class.
         */
        private set

    /**
     * Update fields of [memberProfileData] from service.
     *
     * @return [MemberProfileData] A snapshot of memberProfileData or java.lang.Throwable by calling
     * when memberProfile API failed.
     */
    suspend fun getMemberProfileFromService(): Result<MemberProfileData> {
        // The lock is taken only after the service call returns, so a slow request never blocks
        // other updates; if the merge throws, mapCatching turns it into a failed Result.
        return memberProfileProvider.getMemberProfileFromService().mapCatching { newMemberProfile ->
            memberProfileMutex.withLock {
                // The merge reads and writes under the mutex so concurrent updates never lose each
                // other's fields.
                memberProfileData = memberProfileData.update(newMemberProfile)
                memberProfileData
            }
        }
    }

    /**
     * Update fields of [memberProfileData] from service.
     *
     * @return [MemberProfileData] A snapshot of memberProfileData or java.lang.Throwable by calling
     * when getPhoneAccountInfo API failed.
     */
    suspend fun getCellPhoneAccountInfo(): Result<MemberProfileData> {
        return memberProfileProvider.getCellPhoneAccountInfo().mapCatching { phoneAccountInfo ->
            memberProfileMutex.withLock {
                memberProfileData = memberProfileData.update(phoneAccountInfo)
                memberProfileData
            }
        }
    }

    /**
     * Update [MemberProfileData.memberPk] after login.
     *
     * @param memberPk Unique id of member to identify.
     *
     * @return [MemberProfileData] A snapshot of memberProfileData.
     */
    suspend fun updateFromLogin(memberPk: Int): Result<MemberProfileData> {
        // This never fails; it is wrapped in Result only to match the other update methods.
        return memberProfileMutex.withLock {
            memberProfileData = memberProfileData.update(memberPk)
            Result.success(memberProfileData)
        }
    }

    /**
     *  Update MemberProfileData from SharedPreferences.
     *
     *  @param data A new MemberProfileData.
     *  @see MemberProfileData
     */
    internal fun updateFromSharedPreferences(data: MemberProfileData) {
        // This write bypasses the mutex, so it can overwrite or be overwritten by a concurrent
        // locked update.
        memberProfileData = data
    }
}
