package com.privovio.knowledgeking.view.main.data

/**
 * 更多內的種類
 *
 * @property title 對應的字串
 */
enum class MoreType(val title: String) {
    /**
     * Entry order gives each value's ordinal, so reordering changes ordinal-based ordering and
     * comparisons while titles stay the same.
     */
    SHARED_FRIEND("邀朋友測"),
    COPY_ID("複製ID"),
    DELETE("刪除"),
    EDIT("修改"),
}
