/*
 * Registers one shared MemberProfileCache in Koin, built from the login member-profile
 * SharedPreferences qualifier and a MemberProfileManager whose data provider takes the common and
 * cellphone web clients from the container.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.manager.MemberProfileManager
import com.privovio.loginlibrary.module.provider.data.MemberProfileDataProvider
import com.privovio.loginlibrary.util.MemberProfileCache
import org.koin.dsl.module

internal val memberProfileCacheModule = module {
    single {
        MemberProfileCache(
            sharedPreferences = get(qualifier = LOGIN_MEMBER_PROFILE_SHARED_PREF_NAMED),
            manager = MemberProfileManager(
                memberProfileProvider = MemberProfileDataProvider(
                    commonWeb = get(),
                    cellphoneWeb = get()
                )
            )
        )
    }
}
