/*
 * Lists the mine screen's pages, each with its tab title.
 */
package com.privovio.knowledgeking.view.mine.data

enum class MinePage(val title: String) {
    RECORD("測驗紀錄"),
    MY_TEST("我的測驗")
}
