package com.privovio.backend2.forumocean.service.api.variable.request

/**
 * 個人文章類型
 *
 * @property articleType 送出的類型值
 */
enum class PersonalArticleType(val articleType: String) {
    /** 專欄 */
    COLUMNIST("Columnist"),

    /** 筆記 */
    NOTE("Note")
}
