package com.privovio.knowledgeking.view.template.data

/**
 * 遠端設定 examTemplates 的內容
 *
 * @property popUpType 要彈出的模板種類
 * @property templates 全部模板
 */
data class Templates(
    val popUpType: Int?,
    val templates: List<Template>?
)
