package com.privovio.loginlibrary.module.provider.rule

import com.privovio.loginlibrary.module.variable.AccountInfo
import com.privovio.loginlibrary.module.variable.MemberProfile

/**
 * Both calls read data for the member who is already logged in.
 */
interface MemberProfileProvider {
    /**
     *@details:取得登入後的MemberProfile
     *         (MemberId、AccountName、AccountIcon)
     *@return MemberProfile
     */
    suspend fun getMemberProfileFromService(): Result<MemberProfile>

    /**
     *@details:取得登入後的 AccountInfo (手機號碼)
     *@return AccountInfo -> phoneNumber、have
     *                       phoneNumber: 手機號碼(沒有會顯示空字串)、
     *                       have: 是否有手機號碼(Boolean)
     */
    suspend fun getCellPhoneAccountInfo(): Result<AccountInfo>
}
