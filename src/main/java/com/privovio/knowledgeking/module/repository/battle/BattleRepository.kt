/*
 * Declares the suspend operations for battles: adding, fetching, updating, listing statistics for
 * a target in a given order, and recording an answer result. Each one wraps its outcome, success
 * or failure, in a Result.
 */
package com.privovio.knowledgeking.module.repository.battle

import com.privovio.knowledgeking.service.request.RequestBattleBody
import com.privovio.knowledgeking.service.request.RequestProblemResultBody

interface BattleRepository {
    suspend fun addBattle(requestBattleBody: RequestBattleBody): Result<RepositoryBattle>

    suspend fun getBattle(id : String): Result<RepositoryBattle>

    suspend fun getBattleStatistic(targetId: String, orderBy : String): Result<List<RepositoryBattle>>

    suspend fun putBattle(id : String, requestBattleBody: RequestBattleBody): Result<RepositoryBattle>

    suspend fun putAnswerResult(requestProblemResultBody: RequestProblemResultBody): Result<Boolean>

}
