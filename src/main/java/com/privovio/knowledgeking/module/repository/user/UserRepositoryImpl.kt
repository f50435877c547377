/*
 * Wraps the service's user, rank and token calls so each runs on the IO dispatcher and returns a
 * Result instead of throwing. Reads go through checkIsSuccessful and requireBody, then
 * responseToRepositoryUser turns each response user into a RepositoryUser. Writes pass their body
 * straight to the service and resolve the reply with handleNoContent, using the injected Gson. The
 * class keeps no state beyond its two constructor dependencies.
 */
package com.privovio.knowledgeking.module.repository.user

import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.handleNoContent
import com.privovio.backend2.base.extension.requireBody
import com.privovio.knowledgeking.service.KnowledgeKingService
import com.privovio.knowledgeking.service.request.RequestTokenBody
import com.privovio.knowledgeking.service.request.RequestUserBody
import com.privovio.knowledgeking.service.response.ResponseUser
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserRepositoryImpl(
    private val knowledgeKingService: KnowledgeKingService,
    private val gson: Gson
) : UserRepository {

    override suspend fun getUser(): Result<RepositoryUser> = withContext(Dispatchers.IO) {
        // runCatching turns any throw in the chain into Result.failure, including the exception
        // the mapper raises for a missing id or name.
        runCatching {
            knowledgeKingService.getUser()
                .checkIsSuccessful()
                .requireBody()
                .let { user ->
                    responseToRepositoryUser(user)
                }
        }
    }

    /**
     * userId and name are the only required fields; every other field passes through as possibly
     * null.
     */
    private fun responseToRepositoryUser(body: ResponseUser): RepositoryUser {
        return if (body.userId == null || body.name == null) {
            throw Exception("查無此id")
        } else {
            // A null gameValues list becomes an empty list, while a null entry inside it still
            // yields a GameValue with both fields null.
            val gameValues = body.gameValues?.map { responseGameValue ->
                RepositoryUser.GameValue(
                    name = responseGameValue?.name,
                    value = responseGameValue?.value
                )
            } ?: emptyList()
            val missionId = body.missionId
            val name = body.name
            val rank = body.rank
            // StatisticInfo is built even when the response has none, so callers get an object
            // with all-null counts rather than a null.
            val statisticInfo = RepositoryUser.StatisticInfo(
                answerCorrectCount = body.statisticInfo?.answerCorrectCount,
                answerPerSecond = body.statisticInfo?.answerPerSecond,
                correctAnswerRate = body.statisticInfo?.correctAnswerRate,
                loseBattleCount = body.statisticInfo?.loseBattleCount,
                winBattleCount = body.statisticInfo?.winBattleCount
            )
            val taskId = body.taskId
            val taskRound = body.taskRound
            val thumbNail = body.thumbNail
            val userId = body.userId
            RepositoryUser(
                gameValues = gameValues,
                userId = userId,
                missionId = missionId,
                name = name,
                rank = rank,
                statisticInfo = statisticInfo,
                taskId = taskId,
                taskRound = taskRound,
                thumbNail = thumbNail
            )
        }
    }

    override suspend fun putUser(body: RequestUserBody): Result<Unit> =
        withContext(Dispatchers.IO) {
            runCatching {
                // Success here carries Unit; a throw from the service or from handleNoContent
                // becomes a failed Result.
                knowledgeKingService.putUser(body).handleNoContent(gson)
            }
        }

    override suspend fun deleteUser(body: RequestUserBody): Result<Unit> =
        withContext(Dispatchers.IO) {
            runCatching {
                knowledgeKingService.deleteUser(body).handleNoContent(gson)
            }
        }

    override suspend fun getRank(
        orderByGameValue: String,
        filterByTargetId: String
    ): Result<List<RepositoryUser>> = withContext(Dispatchers.IO) {
        runCatching {
            knowledgeKingService.getRank(
                orderByGameValue = orderByGameValue,
                filterByTargetId = filterByTargetId
            )
                .checkIsSuccessful().requireBody().map { user ->
                    responseToRepositoryUser(user)
                }
        }
    }

    override suspend fun putToken(tokenBody: RequestTokenBody): Result<Unit> =
        withContext(Dispatchers.IO) {
            runCatching {
                knowledgeKingService.putToken(tokenBody).handleNoContent(gson)
            }
        }
}
