/*
 * Result screen data: ranking list, the player's rates, score and rank, plus nullable profile
 * fields.
 */
package com.privovio.knowledgeking.view.result.data

import com.privovio.knowledgeking.view.rank.data.Rank

data class Result(
    val rankList: List<Rank>,
    val correctRate: Int,
    val score: Int,
    val averageCorrectRate: Int,
    val photoUrl: String?,
    val name: String?,
    val userRank: Int,
    val memberId: String?
)
