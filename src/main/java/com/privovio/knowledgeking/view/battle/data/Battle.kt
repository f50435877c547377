/*
 * Gson model of a battle payload: Battle carries the opponent and the list of problems, and each
 * nested class mirrors one nested JSON object. Every property is nullable, so a key absent from
 * the JSON becomes null rather than failing parsing, and callers must null-check. The
 * SerializedName annotations fix the JSON key, so renaming a Kotlin property does not change the
 * key it maps to.
 */
package com.privovio.knowledgeking.view.battle.data

import com.google.gson.annotations.SerializedName

/**
 * Top-level object, and the entry type for parsing. The two experience fields are per-battle
 * amounts for a win or a loss.
 */
data class Battle(
    @SerializedName("battleId")
    val battleId: String?,
    @SerializedName("lossExperiencePerBattle")
    val lossExperiencePerBattle: Int?,
    @SerializedName("opponent")
    val opponent: Opponent?,
    @SerializedName("problems")
    val problems: List<Problem>?,
    @SerializedName("winExperiencePerBattle")
    val winExperiencePerBattle: Int?
) {
    /**
     * Name/value pair, held in Opponent.gameValues. A JSON number with a fractional part in value
     * fails Int parsing rather than being rounded.
     */
    data class GameValue(
        @SerializedName("name")
        val name: String?,
        @SerializedName("value")
        val value: Int?
    )

    /**
     * Identifies a member by id, name and thumbnail. Used as the key half of
     * UserWithBestAnswerSecond.
     */
    data class Key(
        @SerializedName("memberId")
        val memberId: Int?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("thumbNail")
        val thumbNail: String?
    )

    /**
     * Only these three keys are read, and any other keys in the metaData object are ignored.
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
     * Groups the other player's identity, rank and statistics with the mission and task round
     * fields.
     */
    data class Opponent(
        @SerializedName("gameValues")
        val gameValues: List<GameValue>?,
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

    /**
     * correctAnswer and answerOptions are both strings, so any comparison between them happens
     * outside this class.
     */
    data class Problem(
        @SerializedName("answerExplanation")
        val answerExplanation: String?,
        @SerializedName("answerOptions")
        val answerOptions: List<String>?,
        @SerializedName("averageCorrectAnswerRate")
        val averageCorrectAnswerRate: Int?,
        @SerializedName("correctAnswer")
        val correctAnswer: String?,
        @SerializedName("creatorId")
        val creatorId: Int?,
        @SerializedName("metaData")
        val metaData: MetaData?,
        @SerializedName("problemId")
        val problemId: String?,
        @SerializedName("question")
        val question: String?,
        @SerializedName("questionType")
        val questionType: Int?,
        @SerializedName("userWithBestAnswerSeconds")
        val userWithBestAnswerSeconds: List<UserWithBestAnswerSecond>?
    )

    /**
     * Counts and rates are all Int, so a fractional rate in the JSON fails parsing.
     */
    data class StatisticInfo(
        @SerializedName("answerCorrectCount")
        val answerCorrectCount: Int?,
        @SerializedName("answerPerSecond")
        val answerPerSecond: Int?,
        @SerializedName("correctAnswerRate")
        val correctAnswerRate: Int?,
        @SerializedName("loseBattleCount")
        val loseBattleCount: Int?,
        @SerializedName("winBattleCount")
        val winBattleCount: Int?
    )

    /**
     * Pairs a member Key with an Int value, held as a list per Problem.
     */
    data class UserWithBestAnswerSecond(
        @SerializedName("key")
        val key: Key?,
        @SerializedName("value")
        val value: Int?
    )
}
