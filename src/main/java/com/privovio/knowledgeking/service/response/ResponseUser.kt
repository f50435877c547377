/*
 * Models one user record that Gson reads from JSON. Each property is bound to its JSON key by
 * @SerializedName, and nested types hold a list of named numeric game values and a block of answer
 * and battle statistics.
 */
package com.privovio.knowledgeking.service.response

import com.google.gson.annotations.SerializedName

data class ResponseUser(
        @SerializedName("gameValues")
        val gameValues: List<GameValue>?,
        @SerializedName("userId")
        val userId: String?,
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
) {

    /**
     * Holds one name and value pair, where value is a Double so that fractional numbers also
     * parse.
     */
    data class GameValue(
            @SerializedName("name")
            val name: String?,
            @SerializedName("value")
            val value: Double?
    )

    /**
     * Every field is an Int, so Gson rejects a fractional number in these keys rather than
     * rounding it.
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
}
