/*
 * Declares the suspend battle operations: loading one battle, listing statistics, creating and
 * updating a battle, and reporting an answer result. Most of them return a Result, while creation
 * returns a nullable BattleItem.
 */
package com.privovio.knowledgeking.module.useCase.battle

import com.privovio.knowledgeking.module.repository.battle.RepositoryBattle
import com.privovio.knowledgeking.service.request.RequestBattleBody
import com.privovio.knowledgeking.service.request.RequestProblemResultBody
import com.privovio.knowledgeking.view.battle.data.BattleItem

interface BattleUseCase {

    suspend fun getBattle(id: String): Result<RepositoryBattle>

    suspend fun getBattleStatistic(targetId: String, orderBy: String): Result<List<RepositoryBattle>>

    /**
     * This returns a nullable item instead of a Result, so callers see a failed creation only as
     * null.
     */
    suspend fun addBattle(requestBattleBody: RequestBattleBody): BattleItem?

    suspend fun putBattle(
        id: String,
        requestBattleBody: RequestBattleBody
    ): Result<RepositoryBattle?>

    suspend fun putAnswerResult(
        requestProblemResultBody: RequestProblemResultBody
    ): Result<Boolean?>
}
