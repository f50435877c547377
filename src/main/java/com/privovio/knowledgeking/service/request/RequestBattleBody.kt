/*
 * Gson-mapped JSON body for reporting a battle's result: finished and won flags, score and
 * targetId, each nullable.
 */
package com.privovio.knowledgeking.service.request

import com.google.gson.annotations.SerializedName

data class RequestBattleBody(
    @SerializedName("isFinish")
    val isFinish: Boolean?,
    @SerializedName("isWin")
    val isWin: Boolean?,
    @SerializedName("score")
    val score: Int?,
    @SerializedName("targetId")
    val targetId: String?
)
