/*
 * Implements the battle use case by delegating each call to the repository. Every method except
 * addBattle returns the repository's result unchanged. addBattle turns the created battle into a
 * BattleItem of playable problems. It returns null when the call fails, the battle id is missing
 * or the problem list is missing.
 */
package com.privovio.knowledgeking.module.useCase.battle

import com.privovio.knowledgeking.module.repository.battle.BattleRepository
import com.privovio.knowledgeking.module.repository.battle.RepositoryBattle
import com.privovio.knowledgeking.service.request.RequestBattleBody
import com.privovio.knowledgeking.service.request.RequestProblemResultBody
import com.privovio.knowledgeking.view.battle.data.BattleItem
import com.privovio.knowledgeking.view.battle.data.Choice
import com.privovio.knowledgeking.view.battle.data.Problem
import java.util.Collections

class BattleUseCaseImpl(private val battleRepository: BattleRepository) : BattleUseCase {

    override suspend fun getBattle(id: String) = battleRepository.getBattle(id)

    override suspend fun getBattleStatistic(targetId: String, orderBy: String) =
        battleRepository.getBattleStatistic(targetId, orderBy)

    /**
     * If every problem is skipped, the result is still a BattleItem with an empty problem list;
     * null comes only from a failed call, a null id or a null problem list.
     */
    override suspend fun addBattle(requestBattleBody: RequestBattleBody) =
        battleRepository.addBattle(requestBattleBody).getOrNull()
            ?.let { repositoryBattle ->
                repositoryBattle.battleId
                    ?.let { id ->
                        // Problems without options or id are skipped; the correct answer is merged into the shuffled choices
                        repositoryBattle.problems?.mapNotNull { apiProblem ->
                            if (apiProblem.answerOptions.isNullOrEmpty() || apiProblem.problemId.isNullOrBlank()) {
                                null
                            } else {
                                // String templates turn a null correctAnswer or question into the
                                // text "null" rather than failing.
                                Problem(
                                    correctAnswer = "${apiProblem.correctAnswer}",
                                    choices = mutableSetOf<Choice>().apply {
                                        // Null options are dropped first, and because choices go
                                        // into a set, adding the correct answer does not duplicate
                                        // it when an equal Choice is already present.
                                        addAll(apiProblem.answerOptions.filterNotNull().map { Choice(it) })
                                        add(Choice("${apiProblem.correctAnswer}"))
                                    }.toList().also { Collections.shuffle(it) },
                                    0,
                                    title = "${apiProblem.question}",
                                    problemId = apiProblem.problemId
                                )
                            }
                        }?.let { problems ->
                            BattleItem(id, problems)
                        }
                    }
            }

    override suspend fun putBattle(
        id: String,
        requestBattleBody: RequestBattleBody,
    ) = battleRepository.putBattle(id, requestBattleBody)

    override suspend fun putAnswerResult(
        requestProblemResultBody: RequestProblemResultBody,
    ) = battleRepository.putAnswerResult(requestProblemResultBody)
}
