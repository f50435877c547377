/*
 * Lists the two question kinds, each tagged with a numeric value.
 */
package com.privovio.knowledgeking.view.create.data

/**
 * 題目種類
 */
enum class QuestionType(val value: Int) {
    SINGLE_CHOICE(0),
    TRUE_FALSE(1)
}
