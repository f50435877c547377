/*
 * Koin module that provides the encrypted member-profile SharedPreferences, the preference-manager
 * singleton, and the backend Setting built from that manager. The encrypted store is built when it
 * is first resolved. Unless a flag inside the store says migration is done, the profile is read
 * from the old plain store through a MemberProfileCache and written into the new store as a
 * Migrate update. The old store is then wiped and the flag is set.
 */
package com.privovio.loginlibrary.di

import android.content.Context
import android.content.SharedPreferences
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.cellphone.service.CellphoneWeb
import com.privovio.backend2.common.service.CommonWeb
import com.privovio.crypto.tink.SecureAesPreferences
import com.privovio.loginlibrary.module.manager.MemberProfileManager
import com.privovio.loginlibrary.module.provider.data.MemberProfileDataProvider
import com.privovio.loginlibrary.module.provider.rule.MemberProfileProvider
import com.privovio.loginlibrary.util.Backend2Setting
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.loginlibrary.util.MemberProfileCache
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Flag stored inside the encrypted store; once it is true, migration is skipped.
 */
private const val LOGIN_LIBRARY_HAD_MIGRATE_V1 = "login_library_had_migrate_v1"
private const val LOGIN_LIBRARY_MEMBER_PROFILE_KEY_V1 =
    "loginLibrary_member_profile_sharedPreferences_key"
/**
 * The encrypted store's name differs from the old plain store's name only by its suffix, so both
 * stores can exist side by side during migration.
 */
internal const val LOGIN_LIBRARY_MEMBER_PROFILE_KEY =
    "loginLibrary_member_profile_sharedPreferences_key_v2"

val LOGIN_MEMBER_PROFILE_SHARED_PREF_NAMED = named("login_library_memberProfile_named")

/**
 * SharedPreferences 相關資料
 */
val loginSharedPreferencesModule = module {
    single<SharedPreferences>(LOGIN_MEMBER_PROFILE_SHARED_PREF_NAMED) {
        val newSharedPreferences =
            SecureAesPreferences(androidContext(), LOGIN_LIBRARY_MEMBER_PROFILE_KEY)
        val isMigrated =
            newSharedPreferences.getBoolean(LOGIN_LIBRARY_HAD_MIGRATE_V1, false)
        if (!isMigrated) {
            // 將舊版未加密的會員資料搬移至加密的 SharedPreferences
            val oldSharedPreferences =
                androidContext().getSharedPreferences(
                    LOGIN_LIBRARY_MEMBER_PROFILE_KEY_V1,
                    Context.MODE_PRIVATE
                )

            // CommonWeb and CellphoneWeb are resolved here only to build a MemberProfileManager,
            // which MemberProfileCache requires.
            val provider: MemberProfileProvider =
                MemberProfileDataProvider(get<CommonWeb>(), get<CellphoneWeb>())
            val memberProfileManager = MemberProfileManager(provider)
            val cache = MemberProfileCache(
                sharedPreferences = oldSharedPreferences,
                manager = memberProfileManager
            )
            val profile = cache.data
            // A separate manager and cache are bound to the new store, so the profile read from
            // the old cache is written through the new one.
            val provider1: MemberProfileProvider =
                MemberProfileDataProvider(get<CommonWeb>(), get<CellphoneWeb>())
            val memberProfileManager1 = MemberProfileManager(provider1)
            val cache1 = MemberProfileCache(
                sharedPreferences = newSharedPreferences,
                manager = memberProfileManager1
            )
            // Blocks the resolving thread until the migrated profile is written, so the store is
            // filled before it is returned.
            runBlocking {
                cache1.update(MemberProfileCache.Update.Migrate(profile))
            }
            // If the update throws, neither the clear nor the flag write runs, so migration is
            // tried again on the next resolution.
            oldSharedPreferences.edit().clear().apply()
            newSharedPreferences.edit().putBoolean(LOGIN_LIBRARY_HAD_MIGRATE_V1, true).apply()
        }
        newSharedPreferences
    }

    single<LoginLibrarySharedPreferenceManager> {
        LoginLibrarySharedPreferenceManager.getInstance(androidContext())
    }

    // Registered under BACKEND2_SETTING and backed by the same preference-manager singleton.
    single<Setting>(qualifier = BACKEND2_SETTING) {
        Backend2Setting(get<LoginLibrarySharedPreferenceManager>())
    }
}
