/*
 * Share origins, each paired with a lowercase string value.
 */
package com.privovio.knowledgeking.view.result.data

enum class ShareFrom(val value: String) {
    Rank("rank"),
    ANSWER("answer"),
    MINE("mine")
}
