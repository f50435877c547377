/*
 * Wraps the remote battle service behind suspend functions that return a Result instead of
 * throwing. Each call switches to the IO dispatcher and runs inside runCatching, so any exception
 * raised by the service call or by the response checks becomes a failed Result. Successful battle
 * responses all pass through one private mapper that turns the response model into
 * RepositoryBattle. The answer-record call is the exception: it reports success only by comparing
 * the status code and does not read a body.
 */
package com.privovio.knowledgeking.module.repository.battle

import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.requireBody
import com.privovio.knowledgeking.service.KnowledgeKingService
import com.privovio.knowledgeking.service.request.RequestBattleBody
import com.privovio.knowledgeking.service.request.RequestProblemResultBody
import com.privovio.knowledgeking.service.response.ResponseBattle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state beyond the injected service, so calls are independent and can run in any order or
 * concurrently.
 */
class BattleRepositoryImpl(private val service: KnowledgeKingService) :
    BattleRepository {
    /**
     * Fetches one battle by id and maps its body. A call that fails the success check, or has no
     * usable body, ends as a failed Result rather than an exception.
     */
    override suspend fun getBattle(id: String): Result<RepositoryBattle> = withContext(Dispatchers.IO) {
        runCatching {
            // The order matters: the success check runs before the body is read, so an error
            // response fails there and never reaches the mapper.
            service.getBattle(id).checkIsSuccessful().requireBody().run {
                responseToRepositoryBattle(this)
            }
        }
    }

    /**
     * Returns every battle from the statistic call as a mapped list. An empty body list gives a
     * successful empty list.
     */
    override suspend fun getBattleStatistic(targetId: String, orderBy: String): Result<List<RepositoryBattle>> =
        withContext(Dispatchers.IO) {
            runCatching {
                service.getBattleStatistic(targetId, orderBy).checkIsSuccessful().requireBody()
                    .map { responseBattle ->
                        responseToRepositoryBattle(responseBattle)
                    }
            }
        }

    /**
     * Creates a battle from the request body and returns the battle the service sends back, mapped
     * the same way as getBattle.
     */
    override suspend fun addBattle(requestBattleBody: RequestBattleBody): Result<RepositoryBattle> = withContext(Dispatchers.IO) {
        runCatching {
            service.addBattle(
                requestBattleBody = requestBattleBody
            ).run {
                checkIsSuccessful().requireBody()
                    .run {
                        responseToRepositoryBattle(this)
                    }
            }
        }
    }

    /**
     * Updates the battle with the given id and returns the mapped response. Like addBattle, a
     * failed check or missing body becomes a failed Result.
     */
    override suspend fun putBattle(id: String, requestBattleBody: RequestBattleBody): Result<RepositoryBattle> = withContext(Dispatchers.IO) {
        runCatching {
            service.putBattle(
                id = id,
                requestBattleBody = requestBattleBody
            ).run {
                checkIsSuccessful().requireBody()
                    .run {
                        responseToRepositoryBattle(this)
                    }
            }
        }
    }

    /**
     * Sends a problem result and turns the reply into a Boolean, without calling checkIsSuccessful
     * or requireBody.
     */
    override suspend fun putAnswerResult(requestProblemResultBody: RequestProblemResultBody): Result<Boolean> = withContext(Dispatchers.IO) {
        runCatching {
            service.putRecord(
                requestProblemResultBody = requestProblemResultBody
            ).run {
                // Only status 204 counts as true. Any other code, such as 200 or 500, gives a
                // successful Result holding false. A failed Result comes only when the call itself
                // throws.
                this.code() == 204
            }
        }
    }

    /**
     * Copies each response field into the matching RepositoryBattle type. Nested objects read with
     * a plain let are always built, even when the source is null; their fields then become null.
     * Lists read with ?.map stay null when absent.
     */
    private fun responseToRepositoryBattle(
        responseBattle: ResponseBattle
    ): RepositoryBattle {
        // For example, a null battleStatistic still yields a BattleStatistic with
        // answerCorrectRate 0.0 and null answers and score. A null opponent yields an Opponent
        // whose fields are null, and whose statisticInfo is an empty-valued StatisticInfo.
        // Elements of problems are read without safe calls, but each one still gets a MetaData
        // object, with null props when its metaData is null.
        return RepositoryBattle(
            battleId = responseBattle.battleId,
            battleStatistic = responseBattle.battleStatistic.let { responseBattleStatistic ->
                RepositoryBattle.BattleStatistic(
                    answerCorrectRate = responseBattleStatistic?.answerCorrectRate ?: 0.0,
                    answers = responseBattleStatistic?.answers?.map { responseAnswer ->
                        RepositoryBattle.Answer(
                            battleId = responseAnswer?.battleId,
                            isCorrect = responseAnswer?.isCorrect,
                            problem = responseAnswer?.problem.let { responseProblem ->
                                RepositoryBattle.Problem(
                                    answerExplanation = responseProblem?.answerExplanation,
                                    answerOptions = responseProblem?.answerOptions,
                                    correctAnswer = responseProblem?.correctAnswer,
                                    creatorUserId = responseProblem?.creatorUserId,
                                    metaData = responseProblem?.metaData.let { responseMetaData ->
                                        RepositoryBattle.MetaData(
                                            additionalProp1 = responseMetaData?.additionalProp1,
                                            additionalProp2 = responseMetaData?.additionalProp2,
                                            additionalProp3 = responseMetaData?.additionalProp3
                                        )
                                    },
                                    problemId = responseProblem?.problemId,
                                    question = responseProblem?.question,
                                    questionType = responseProblem?.questionType
                                )
                            },
                            problemId = responseAnswer?.problemId,
                            second = responseAnswer?.second,
                            userAnswer = responseAnswer?.userAnswer
                        )
                    },
                    score = responseBattleStatistic?.score
                )
            },
            lossExperiencePerBattle = responseBattle.lossExperiencePerBattle,
            opponent = responseBattle.opponent.let { responseOpponent ->
                RepositoryBattle.Opponent(
                    gameValues = responseOpponent?.gameValues?.map { responseGameValue ->
                        RepositoryBattle.GameValue(
                            name = responseGameValue?.name,
                            value = responseGameValue?.value
                        )
                    },
                    memberId = responseOpponent?.memberId,
                    missionId = responseOpponent?.missionId,
                    name = responseOpponent?.name,
                    rank = responseOpponent?.rank,
                    statisticInfo = responseOpponent?.statisticInfo.let { responseStatisticInfo ->
                        RepositoryBattle.StatisticInfo(
                            answerCorrectCount = responseStatisticInfo?.answerCorrectCount,
                            answerPerSecond = responseStatisticInfo?.answerPerSecond,
                            correctAnswerRate = responseStatisticInfo?.correctAnswerRate,
                            loseBattleCount = responseStatisticInfo?.loseBattleCount,
                            winBattleCount = responseStatisticInfo?.winBattleCount
                        )
                    },
                    taskId = responseOpponent?.taskId,
                    taskRound = responseOpponent?.taskRound,
                    thumbNail = responseOpponent?.thumbNail
                )
            },
            problems = responseBattle.problems?.map { responseProblem ->
                RepositoryBattle.ProblemX(
                    answerExplanation = responseProblem.answerExplanation,
                    answerOptions = responseProblem.answerOptions,
                    correctAnswer = responseProblem.correctAnswer,
                    creatorUserId = responseProblem.creatorUserId,
                    metaData = RepositoryBattle.MetaData(
                        additionalProp1 = responseProblem.metaData?.additionalProp1,
                        additionalProp2 = responseProblem.metaData?.additionalProp2,
                        additionalProp3 = responseProblem.metaData?.additionalProp3
                    ),
                    problemId = responseProblem.problemId,
                    question = responseProblem.question,
                    questionType = responseProblem.questionType
                )
            },
            winExperiencePerBattle = responseBattle.winExperiencePerBattle
        )
    }
}
