/*
 * Models one battle as nested immutable data classes: the battle holds its problems, the opponent
 * with its statistics and game values, and the player's battle statistic with per-answer records.
 * Almost every property is nullable, so readers must handle missing values at each level. The
 * types have no behaviour beyond the equality, copy and toString that data classes generate.
 */
package com.privovio.knowledgeking.module.repository.battle

data class RepositoryBattle(
    val battleId: String?,
    val battleStatistic: BattleStatistic?,
    val lossExperiencePerBattle: Int?,
    val opponent: Opponent?,
    val problems: List<ProblemX>?,
    val winExperiencePerBattle: Int?
) {
    /**
     * The battle's problems list uses this type, while Answer.problem uses Problem. Their fields
     * match, but the types differ, so moving a value between them needs an explicit mapping.
     */
    data class ProblemX(
        val answerExplanation: String?,
        val answerOptions: List<String?>?,
        val correctAnswer: String?,
        val creatorUserId: String?,
        val metaData: MetaData?,
        val problemId: String?,
        val question: String?,
        val questionType: Int?
    )

    data class Problem(
        val answerExplanation: String?,
        val answerOptions: List<String?>?,
        val correctAnswer: String?,
        val creatorUserId: String?,
        val metaData: MetaData?,
        val problemId: String?,
        val question: String?,
        val questionType: Int?
    )

    /**
     * Both gameValues and its elements may be null, so code that iterates it must check at both
     * levels.
     */
    data class Opponent(
        val gameValues: List<GameValue?>?,
        val memberId: Int?,
        val missionId: String?,
        val name: String?,
        val rank: Int?,
        val statisticInfo: StatisticInfo?,
        val taskId: String?,
        val taskRound: Int?,
        val thumbNail: String?
    )

    data class MetaData(
        val additionalProp1: String?,
        val additionalProp2: String?,
        val additionalProp3: String?
    )

    data class GameValue(
        val name: String?,
        val value: Int?
    )

    /**
     * answerCorrectRate is the only non-nullable property in these classes, so building this class
     * always needs a rate, even when answers or score are null.
     */
    data class BattleStatistic(
        val answerCorrectRate: Double,
        val answers: List<Answer>?,
        val score: Int?
    )

    /**
     * problemId and problem.problemId are stored separately, and nothing here checks that they
     * match.
     */
    data class Answer(
        val battleId: String?,
        val isCorrect: Boolean?,
        val problem: Problem?,
        val problemId: String?,
        val second: Int?,
        val userAnswer: String?
    )

    data class StatisticInfo(
        val answerCorrectCount: Int?,
        val answerPerSecond: Int?,
        val correctAnswerRate: Double?,
        val loseBattleCount: Int?,
        val winBattleCount: Int?
    )
}
