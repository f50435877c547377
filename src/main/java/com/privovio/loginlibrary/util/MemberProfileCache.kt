/*
 * Keeps a member profile in SharedPreferences and in step with the in-memory copy held by
 * MemberProfileManager. On construction, the stored values are read and passed to the manager, so
 * data is usable before any update call. update picks its work by Update variant. Remote variants
 * ask the manager for fresh data and, only on success, write the result to preferences. The local
 * variants (FromLocal, Migrate, BindCellphone) return early without that final save, and
 * clearCache overwrites every stored field with defaults and reloads them into the manager.
 */
package com.privovio.loginlibrary.util

import android.content.SharedPreferences
import com.privovio.loginlibrary.module.manager.MemberProfileManager
import com.privovio.loginlibrary.module.variable.MemberProfileData

class MemberProfileCache(
    private val sharedPreferences: SharedPreferences,
    private val manager: MemberProfileManager
) {
    /**
     * Each profile field has its own preference key. Changing a key string orphans values saved
     * under the old one, and getMemberProfile then returns that field's default.
     */
    companion object {
        private const val MEMBER_PK_KEY = "login_library_member_profile_member_pk_key"

        private const val NICKNAME_KEY = "login_library_member_profile_nick_name_key"

        private const val HEAD_IMAGE_PATH_KEY = "login_library_member_profile_head_image_path_key"

        private const val HAS_BINDING_LOGIN_EMAIL_KEY = "login_library_member_profile_has_binding_login_email_key"

        private const val LOGIN_EMAIL_KEY = "login_library_member_profile_login_email_key"

        private const val HAS_UNVERIFIED_CONTACT_EMAIL_KEY = "login_library_member_profile_has_unverified_contact_email_key"

        private const val CONSTACT_EMAIL_KEY = "login_library_member_profile_constact_email_key"

        private const val HAS_BIND_FB_KEY = "login_library_member_profile_has_bind_fb_key"

        private const val FB_URL_KEY = "login_library_member_profile_fb_url_key"

        private const val FB_EMAIL_KEY = "login_library_member_profile_fb_email_key"

        private const val IS_USE_FB_IMAGE_KEY = "login_library_member_profile_is_use_fb_image_key"

        private const val FB_IMAGE_PATH_KEY = "login_library_member_profile_fb_image_path_key"

        private const val HAS_BINDING_CELLPHONE_KEY = "login_library_member_profile_has_binding_cellphone_key"

        private const val CELLPHONE_KEY = "login_library_member_profile_cellphone_key"

        private const val REGISTER_TIME_KEY = "login_library_member_profile_register_time_key"

        private const val CHANNEL_ID_KEY = "login_library_member_profile_channelId_key"

        private const val CHANNEL_IMAGE_PATH_KEY = "login_library_member_profile_channelImagePath_key"

        private const val EMPTY_STRING = ""
    }

    /**
     * The variant passed to update decides the source of the new profile and whether the manager,
     * preferences or both are written.
     */
    sealed class Update {
        /**
         * 下載網路玩家資料
         */
        object MemberProfile: Update()

        /**
         * 下載簡訊 Token
         */
        object AccountInfo: Update()

        /**
         * 登入資訊
         */
        data class Login(val memberPk: Int): Update()

        /**
         * 更新本地會員資料
         */
        object FromLocal: Update()

        /**
         * 遷移會員資料
         */
        data class Migrate(val data: MemberProfileData): Update()

        /**
         * 玩家行動裝置認證成功
         */
        data class BindCellphone(val cellphone: String): Update()
    }

    init {
        // On a first run no keys exist, so the manager receives the defaults from
        // getMemberProfile, for example memberPk -1 and empty strings.
        manager.updateFromSharedPreferences(getMemberProfile(sharedPreferences))
    }

    /**
     * 儲存會員資料
     *
     * @param data 會員資料
     */
    private fun saveMemberProfile(
        sharedPreferences: SharedPreferences,
        data: MemberProfileData
    ) =
        with(sharedPreferences.edit()) {
            // All fields go through one editor, so a single apply() stores the whole profile
            // together rather than field by field.
            putInt(MEMBER_PK_KEY, data.memberPk)
            putString(NICKNAME_KEY, data.nickName)
            putString(HEAD_IMAGE_PATH_KEY, data.headImagePath)
            putBoolean(HAS_BINDING_LOGIN_EMAIL_KEY, data.hasBindingLoginEmail)
            putString(LOGIN_EMAIL_KEY, data.loginEmail)
            putBoolean(HAS_UNVERIFIED_CONTACT_EMAIL_KEY, data.hasUnverifiedContactEmail)
            putString(CONSTACT_EMAIL_KEY, data.contactEmail)
            putBoolean(HAS_BIND_FB_KEY, data.hasBindFb)
            putString(FB_URL_KEY, data.fbUrl)
            putString(FB_EMAIL_KEY, data.fbEmail)
            putBoolean(IS_USE_FB_IMAGE_KEY, data.isUseFbImage)
            putString(FB_IMAGE_PATH_KEY, data.fbImagePath)
            putBoolean(HAS_BINDING_CELLPHONE_KEY, data.hasBindingCellphone)
            putString(CELLPHONE_KEY, data.cellphone)
            putString(REGISTER_TIME_KEY, data.registerTime)
            putLong(CHANNEL_ID_KEY, data.channelId)
            putString(CHANNEL_IMAGE_PATH_KEY, data.channelImagePath)
            // apply() writes to disk in the background, but the in-memory preferences change at
            // once, so an immediate getMemberProfile, as in clearCache, sees the new values.
            apply()
        }

    /**
     * 取得會員資料
     */
    private fun getMemberProfile(sharedPreferences: SharedPreferences): MemberProfileData {
        // -1 marks a profile that was never saved, since a real key is only present after
        // saveMemberProfile runs.
        val memberPk: Int = sharedPreferences.getInt(MEMBER_PK_KEY, -1)
        // The elvis fallback turns a null from getString into an empty string, so every non-null
        // String field is at worst empty.
        val nickName: String = sharedPreferences.getString(NICKNAME_KEY, EMPTY_STRING) ?: EMPTY_STRING
        val headImagePath: String = sharedPreferences.getString(HEAD_IMAGE_PATH_KEY, EMPTY_STRING) ?: EMPTY_STRING
        val hasBindingLoginEmail = sharedPreferences.getBoolean(HAS_BINDING_LOGIN_EMAIL_KEY, false)
        val loginEmail: String = sharedPreferences.getString(LOGIN_EMAIL_KEY, EMPTY_STRING) ?: EMPTY_STRING
        val hasUnverifiedContactEmail = sharedPreferences.getBoolean(HAS_UNVERIFIED_CONTACT_EMAIL_KEY, false)
        val contactEmail: String = sharedPreferences.getString(CONSTACT_EMAIL_KEY, EMPTY_STRING) ?: EMPTY_STRING
        val hasBindFb = sharedPreferences.getBoolean(HAS_BIND_FB_KEY, false)
        val fbUrl: String = sharedPreferences.getString(FB_URL_KEY, EMPTY_STRING) ?: EMPTY_STRING
        // fbEmail and channelImagePath default to null rather than empty, so callers must tell
        // "never stored" apart from an empty value.
        val fbEmail: String? = sharedPreferences.getString(FB_EMAIL_KEY, null)
        val isUseFbImage = sharedPreferences.getBoolean(IS_USE_FB_IMAGE_KEY, false)
        val fbImagePath: String = sharedPreferences.getString(FB_IMAGE_PATH_KEY, EMPTY_STRING) ?: EMPTY_STRING
        val hasBindingCellphone = sharedPreferences.getBoolean(HAS_BINDING_CELLPHONE_KEY, false)
        val cellphone: String = sharedPreferences.getString(CELLPHONE_KEY, EMPTY_STRING) ?: EMPTY_STRING
        val registerTime: String = sharedPreferences.getString(REGISTER_TIME_KEY, EMPTY_STRING) ?: EMPTY_STRING
        // A missing channel id reads back as -1L.
        val channelId = sharedPreferences.getLong(CHANNEL_ID_KEY, -1L)
        val channelImagePath: String? = sharedPreferences.getString(CHANNEL_IMAGE_PATH_KEY, null)

        return MemberProfileData(
            memberPk = memberPk,
            nickName = nickName,
            headImagePath = headImagePath,
            hasBindingLoginEmail = hasBindingLoginEmail,
            loginEmail = loginEmail,
            hasUnverifiedContactEmail = hasUnverifiedContactEmail,
            contactEmail = contactEmail,
            hasBindFb = hasBindFb,
            fbUrl = fbUrl,
            fbEmail = fbEmail,
            isUseFbImage = isUseFbImage,
            fbImagePath = fbImagePath,
            hasBindingCellphone = hasBindingCellphone,
            cellphone = cellphone,
            registerTime = registerTime,
            channelId = channelId,
            channelImagePath = channelImagePath
        )
    }

    /**
     * Reads the manager's copy, not preferences, so a Migrate write is not visible here until
     * FromLocal runs.
     */
    val data: MemberProfileData
        get() = manager.memberProfileData

    suspend fun update(update: Update): Result<Unit> {
        val updateResult = when(update) {
            is Update.MemberProfile -> manager.getMemberProfileFromService()

            is Update.AccountInfo -> manager.getCellPhoneAccountInfo()

            is Update.Login -> manager.updateFromLogin(update.memberPk)

            // Returns before the final save, because the data just came from preferences and
            // writing it back would change nothing.
            Update.FromLocal -> {
                manager.updateFromSharedPreferences(getMemberProfile(sharedPreferences))
                return Result.success(Unit)
            }

            is Update.Migrate -> {
                // Writes only to preferences and leaves the manager's copy as it was; follow with
                // Update.FromLocal to make data reflect the migrated profile.
                saveMemberProfile(sharedPreferences, update.data)
                return Result.success(Unit)
            }

            is Update.BindCellphone -> {
                // runCatching turns an exception from the copy, save or manager call into a failed
                // Result instead of throwing from this suspend function.
                return runCatching {
                    // Starts from the manager's current profile, so only the two cellphone fields
                    // change and every other field keeps its current value.
                    val newData = data.copy(
                        hasBindingCellphone = true,
                        cellphone = update.cellphone
                    )
                    saveMemberProfile(sharedPreferences, newData)
                    manager.updateFromSharedPreferences(newData)
                }
            }
        }

        // Only the MemberProfile, AccountInfo and Login branches reach this point, each yielding a
        // Result of profile data. A successful fetch is persisted; a failed one leaves preferences
        // untouched.
        return if (updateResult.isSuccess) {
            runCatching {
                saveMemberProfile(sharedPreferences, updateResult.getOrThrow())
            }
        }
        else {
            // exceptionOrNull is non-null whenever isSuccess is false, so the !! cannot throw, and
            // the caller gets the original exception unchanged.
            Result.failure(updateResult.exceptionOrNull()!!)
        }
    }

    fun clearCache() {
        // A default MemberProfileData overwrites every key, and reading it back at once gives the
        // manager exactly the stored defaults.
        saveMemberProfile(sharedPreferences, MemberProfileData())
        manager.updateFromSharedPreferences(getMemberProfile(sharedPreferences))
    }
}
