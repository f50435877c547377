/*
 * Holds the data classes that Gson fills from a battle response, where each @SerializedName key
 * matches its property name. ResponseBattle is the root, and it holds the opponent, the list of
 * problems, the battle statistics and the experience values. The nested classes have no logic and
 * are linked only by containment: Opponent holds GameValue and StatisticInfo, BattleStatistic
 * holds Answer, and Answer holds Problem. Every property is nullable, so callers must null-check
 * each level they read.
 */
package com.privovio.knowledgeking.service.response

import com.google.gson.annotations.SerializedName

/**
 * Root of the battle payload. problems are ProblemX items, while the answers inside
 * battleStatistic carry their own Problem, so the same problem can arrive in two different types.
 */
data class ResponseBattle(
        @SerializedName("battleId")
        val battleId: String?,
        @SerializedName("battleStatistic")
        val battleStatistic: BattleStatistic?,
        @SerializedName("lossExperiencePerBattle")
        val lossExperiencePerBattle: Int?,
        @SerializedName("opponent")
        val opponent: Opponent?,
        @SerializedName("problems")
        val problems: List<ProblemX>?,
        @SerializedName("winExperiencePerBattle")
        val winExperiencePerBattle: Int?
) {
    /**
     * One name and value pair, read from the opponent's gameValues list. Either field may be null.
     */
    data class GameValue(
            @SerializedName("name")
            val name: String?,
            @SerializedName("value")
            val value: Int?
    )

    /**
     * Has the same fields and JSON keys as Problem, but the two are separate types, so equals
     * never matches across them and a value must be copied field by field to convert it.
     */
    data class ProblemX(
            @SerializedName("answerExplanation")
            val answerExplanation: String?,
            @SerializedName("answerOptions")
            val answerOptions: List<String?>?,
            @SerializedName("correctAnswer")
            val correctAnswer: String?,
            @SerializedName("creatorUserId")
            val creatorUserId: String?,
            @SerializedName("metaData")
            val metaData: MetaData?,
            @SerializedName("problemId")
            val problemId: String?,
            @SerializedName("question")
            val question: String?,
            @SerializedName("questionType")
            val questionType: Int?
    )

    /**
     * answers allows null elements as well as a null list, so loops over it must skip null
     * entries.
     */
    data class BattleStatistic(
            @SerializedName("answerCorrectRate")
            val answerCorrectRate: Double?,
            @SerializedName("answers")
            val answers: List<Answer?>?,
            @SerializedName("score")
            val score: Int?
    )

    /**
     * The counts here are Ints, but correctAnswerRate is a Double.
     */
    data class StatisticInfo(
            @SerializedName("answerCorrectCount")
            val answerCorrectCount: Int?,
            @SerializedName("answerPerSecond")
            val answerPerSecond: Int?,
            @SerializedName("correctAnswerRate")
            val correctAnswerRate: Double?,
            @SerializedName("loseBattleCount")
            val loseBattleCount: Int?,
            @SerializedName("winBattleCount")
            val winBattleCount: Int?
    )

    /**
     * Problem is the type nested inside Answer, and ProblemX is the type in the top-level problems
     * list. Changing the fields of one leaves the other unchanged.
     */
    data class Problem(
            @SerializedName("answerExplanation")
            val answerExplanation: String?,
            @SerializedName("answerOptions")
            val answerOptions: List<String?>?,
            @SerializedName("correctAnswer")
            val correctAnswer: String?,
            @SerializedName("creatorUserId")
            val creatorUserId: String?,
            @SerializedName("metaData")
            val metaData: MetaData?,
            @SerializedName("problemId")
            val problemId: String?,
            @SerializedName("question")
            val question: String?,
            @SerializedName("questionType")
            val questionType: Int?
    )

    /**
     * Shared by Problem and ProblemX. Each of its keys is read only if the JSON has a key with
     * exactly that name.
     */
    data class MetaData(
            @SerializedName("additionalProp1")
            val additionalProp1: String?,
            @SerializedName("additionalProp2")
            val additionalProp2: String?,
            @SerializedName("additionalProp3")
            val additionalProp3: String?
    )

    /**
     * The JSON key isCorrect maps to a nullable Boolean, so a missing key gives null rather than
     * false.
     */
    data class Answer(
            @SerializedName("battleId")
            val battleId: String?,
            @SerializedName("isCorrect")
            val isCorrect: Boolean?,
            @SerializedName("problem")
            val problem: Problem?,
            @SerializedName("problemId")
            val problemId: String?,
            @SerializedName("second")
            val second: Int?,
            @SerializedName("userAnswer")
            val userAnswer: String?
    )

    /**
     * The list holds nullable GameValue entries, and statisticInfo is the nested block that holds
     * the counts and rates.
     */
    data class Opponent(
            @SerializedName("gameValues")
            val gameValues: List<GameValue?>?,
            @SerializedName("memberId")
            val memberId: Int?,
            @SerializedName("missionId")
            val missionId: String?,
            @SerializedName("name")
            val name: String?,
            @SerializedName("rank")
            val rank: Int?,
            @SerializedName("statisticInfo")
            val statisticInfo: StatisticInfo?,
            @SerializedName("taskId")
            val taskId: String?,
            @SerializedName("taskRound")
            val taskRound: Int?,
            @SerializedName("thumbNail")
            val thumbNail: String?
    )
}
