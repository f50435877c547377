/*
 * Shows question-group items in a RecyclerView, each bound by QuestionGroupViewHolder with four
 * callbacks: click, delete, edit and share. Rows are matched by questionGroupId and rebound only
 * when equals reports a difference, so an updated group that keeps its id changes in place instead
 * of being removed and inserted.
 */
package com.privovio.knowledgeking.view.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.databinding.ItemQuestionGroupBinding
import com.privovio.knowledgeking.view.main.data.QuestionGroupItem

/**
 * Only the click callback is required; delete, edit and share default to doing nothing.
 */
class QuestionGroupAdapter(
    // 點擊事件
    private val onClickEvent: (bundle: QuestionGroupItem) -> Unit,
    // 刪除
    private val onDeleteEvent: (item: QuestionGroupItem) -> Unit = {},
    // 編輯
    private val onEditEvent: (item: QuestionGroupItem) -> Unit = {},
    // 分享
    private val onSharedFriend: (item: QuestionGroupItem) -> Unit = {},
) : ListAdapter<QuestionGroupItem, QuestionGroupViewHolder>(object : DiffUtil.ItemCallback<QuestionGroupItem>() {
    override fun areItemsTheSame(oldItem: QuestionGroupItem, newItem: QuestionGroupItem): Boolean {
        // Matching by id lets DiffUtil keep a row and treat it as changed rather than as a removal
        // plus an insertion.
        return oldItem.questionGroupId == newItem.questionGroupId
    }

    override fun areContentsTheSame(oldItem: QuestionGroupItem, newItem: QuestionGroupItem): Boolean {
        // When the ids match but equals returns false, the row is rebound through onBindViewHolder
        // with the new item.
        return oldItem == newItem
    }
}) {

    // 取得xml容器
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionGroupViewHolder {
        val binding = ItemQuestionGroupBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_question_group, parent, false)
        )
        return QuestionGroupViewHolder(binding)
    }

    // 設置資料
    override fun onBindViewHolder(holder: QuestionGroupViewHolder, position: Int) {
        val item = getItem(position)
        // The callbacks are passed on every bind, so a recycled holder always calls this adapter's
        // handlers for its current item.
        holder.bind(item, onClickEvent, onDeleteEvent, onEditEvent, onSharedFriend)

    }
}
