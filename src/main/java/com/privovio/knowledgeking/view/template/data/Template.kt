package com.privovio.knowledgeking.view.template.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 出題模板，由遠端設定 examTemplates 取得
 *
 * @property listImageURLString 模板列表的背景圖
 * @property name 模板名稱
 * @property popUpImageURLString 彈窗的圖
 * @property questions 模板題目
 * @property shareImageURLString 分享卡的圖
 * @property subtitle 模板副標題
 * @property title 分享時的標題
 * @property type 模板種類，與題庫的 questionGroupType 對應
 */
@Parcelize
data class Template(
    val listImageURLString: String?,
    val name: String?,
    val popUpImageURLString: String?,
    val questions: List<Question>?,
    val shareImageURLString: String?,
    val subtitle: String?,
    val title: String?,
    val type: Int?
) : Parcelable {
    /**
     * @property options 選項
     * @property title 題目
     */
    @Parcelize
    data class Question(
        val options: List<String>?,
        val title: String?
    ) : Parcelable
}
