package com.privovio.knowledgeking.view.launch.data

/**
 * 當前 App 狀態
 */
enum class AppStatus(
    /**
     * 對話框標題
     */
    var title: String?,
    /**
     * 對話框內容
     */
    var message: String?,
) {

    /**
     * 可以使用
     */
    CAN_USE(null, null),

    /**
     * 強制更新
     */
    FORCE_UPDATE(null, null),

    /**
     * 建議更新
     */
    SUGGEST_UPDATE(null, null),

    /**
     * 維護中
     */
    MAINTAIN(null, null)
}
