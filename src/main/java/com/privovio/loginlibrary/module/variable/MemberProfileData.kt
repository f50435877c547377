/*
 * Holds a member's profile as immutable values that default to -1, empty strings or null. Each
 * update returns a copy with only some fields replaced: from a MemberProfile, from an AccountInfo,
 * or just the member id. The first two reread the member id from the Setting registered in Koin
 * under BACKEND2_SETTING, so Koin must already provide that setting. Fields an update does not
 * name keep their earlier values, so chaining both updates merges the two sources into one
 * profile.
 */
package com.privovio.loginlibrary.module.variable

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import org.koin.java.KoinJavaComponent

data class MemberProfileData(
    val memberPk: Int = -1,
    val nickName: String = "",
    val headImagePath: String = "",
    val hasBindingLoginEmail: Boolean = false,
    val loginEmail: String = "",
    val hasUnverifiedContactEmail: Boolean = false,
    val contactEmail: String = "",
    val hasBindFb: Boolean = false,
    val fbUrl: String = "",
    val fbEmail: String? = null,
    val isUseFbImage: Boolean = false,
    val fbImagePath: String? = "",
    val hasBindingCellphone: Boolean = false,
    val cellphone: String = "",
    val registerTime: String = "",
    val channelId: Long = -1,
    val channelImagePath: String? = null
) {

    // The member id comes from the identity token of the current setting; -1 when it is not a number
    internal fun update(memberInfo: MemberProfile): MemberProfileData {
        // Leaves the AccountInfo-sourced fields, such as contactEmail, fbUrl and cellphone, as
        // they were.
        return copy(
            memberPk = KoinJavaComponent.getKoin().get<Setting>(BACKEND2_SETTING).identityToken.memberId.toIntOrNull() ?: -1,
            nickName = memberInfo.nickName,
            headImagePath = memberInfo.imagePath,
            loginEmail = memberInfo.email,
            hasBindFb = memberInfo.hasBindedFb,
            isUseFbImage = memberInfo.isUseFbImage,
            fbImagePath = memberInfo.fBImage,
            channelId = memberInfo.channelId,
            channelImagePath = memberInfo.channelImage
        )
    }

    /**
     * hasBindingCellphone is derived from the number, so an empty cellphone gives false;
     * registerTime is turned into text by a string template.
     */
    internal fun update(cellphoneAccountInfo: AccountInfo): MemberProfileData {
        return copy(
            memberPk = KoinJavaComponent.getKoin().get<Setting>(BACKEND2_SETTING).identityToken.memberId.toIntOrNull() ?: -1,
            hasBindingLoginEmail = cellphoneAccountInfo.hasBindingAccount,
            hasUnverifiedContactEmail = cellphoneAccountInfo.hasUnverifiedContactEmail,
            contactEmail = cellphoneAccountInfo.contactEmail,
            fbUrl = cellphoneAccountInfo.fbUrl,
            fbEmail = cellphoneAccountInfo.fbMail,
            hasBindingCellphone = cellphoneAccountInfo.cellphone.isNotEmpty(),
            cellphone = cellphoneAccountInfo.cellphone,
            registerTime = "${cellphoneAccountInfo.registerTime}"
        )
    }

    /**
     * Sets only memberPk and does not read the setting.
     */
    internal fun update(memberPk: Int): MemberProfileData {
        return copy(
            memberPk = memberPk
        )
    }

}
