/*
 * Declares the fixed set of settings-page entries as a sealed hierarchy, each with its display
 * title. Entries that open something outside the page carry their target as a defaulted property:
 * a mail address, a web link or share text.
 */
package com.privovio.knowledgeking.view.setting.data

/**
 * 設定頁面資料model
 */
sealed class SettingItem(val title: String) {


    /**
     * Objects carry no payload beyond the title.
     */
    object AudioManage : SettingItem("音效管理")

    data class ConnectUs(
        val email: String = "contact@mail.example"
    ) : SettingItem("聯絡我們")
    data class GiveScore(
        val url: String = "https://play.google.com/store/apps/details?id=com.privovio.knowledgeking"
    ) : SettingItem("幫我們評分")
    data class SharedFriend(
        val text: String = "我用知識王長知識，超多有趣題目等你來挑戰：",
    ) : SettingItem("分享App給好友")

    data class TermsOfService(
        val url: String = "https://www.company.example/member/tos.aspx"
    ) : SettingItem("服務條款")

    data class TermsOfPrivate(
        val url: String = "https://www.company.example/member/privacy.aspx"
    ) : SettingItem("隱私權政策")

    data class CopyrightPolicy(
        val url: String = "https://www.company.example/member/cr.aspx"
    ) : SettingItem("著作權政策")

    object AccountManage : SettingItem("帳號管理")
    object ReLogin : SettingItem("重新登入")

    companion object {
        /**
         * Fixes the entry order, and builds each data-class entry with its default value.
         */
        val allItems = listOf(
            AudioManage,
            ConnectUs(),
            GiveScore(),
            SharedFriend(),
            TermsOfService(),
            TermsOfPrivate(),
            CopyrightPolicy(),
            AccountManage,
            ReLogin
        )
    }
}
