/*
 * One question: title, choices, correct answer text, time value and identifier.
 */
package com.privovio.knowledgeking.view.battle.data

data class Problem(
    val correctAnswer: String,
    val choices: List<Choice>,
    val spendTime: Int,
    val title: String,
    val problemId: String
)
