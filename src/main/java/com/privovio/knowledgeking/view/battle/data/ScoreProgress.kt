/*
 * Pairs a score with a progress value as two integers.
 */
package com.privovio.knowledgeking.view.battle.data

data class ScoreProgress(
    val score: Int,
    val progress: Int
)
