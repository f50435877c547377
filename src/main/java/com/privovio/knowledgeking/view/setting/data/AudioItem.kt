package com.privovio.knowledgeking.view.setting.data

/**
 * 音效管理頁面資料model
 */
data class AudioItem(val id: Int, val title: String, val isCheck: Boolean )
