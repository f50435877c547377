/*
 * A user's profile, rank, game values and statistics; only userId and name are non-null.
 */
package com.privovio.knowledgeking.module.repository.user

data class RepositoryUser(
    val gameValues: List<GameValue>?,
    val userId: String,
    val missionId: String?,
    val name: String,
    val rank: Int?,
    val statisticInfo: StatisticInfo?,
    val taskId: String?,
    val taskRound: Int?,
    val thumbNail: String?
) {
    /**
     * Named numeric value; name and value may each be null.
     */
    data class GameValue(
        val name: String?,
        val value: Double?
    )

    /**
     * Answer and battle statistics, all nullable Ints.
     */
    data class StatisticInfo(
        val answerCorrectCount: Int?,
        val answerPerSecond: Int?,
        val correctAnswerRate: Int?,
        val loseBattleCount: Int?,
        val winBattleCount: Int?
    )
}
