/*
 * Binds each use-case interface to its implementation as a Koin singleton, built on first request.
 * Constructor arguments come from get() by type, so the modules defining those types must be
 * loaded in the same Koin start.
 */
package com.privovio.knowledgeking.di

import com.privovio.knowledgeking.module.useCase.battle.BattleUseCase
import com.privovio.knowledgeking.module.useCase.battle.BattleUseCaseImpl
import com.privovio.knowledgeking.module.useCase.problem.ProblemUseCase
import com.privovio.knowledgeking.module.useCase.problem.ProblemUseCaseImpl
import com.privovio.knowledgeking.module.useCase.questionGroup.QuestionGroupUseCase
import com.privovio.knowledgeking.module.useCase.questionGroup.QuestionGroupUseCaseImpl
import com.privovio.knowledgeking.module.useCase.user.UserUseCase
import com.privovio.knowledgeking.module.useCase.user.UserUseCaseImpl
import org.koin.dsl.module

/***** Use case module *****/
val useCaseModule = module {
    single<BattleUseCase> { BattleUseCaseImpl(get()) }
    single<ProblemUseCase> { ProblemUseCaseImpl(get()) }
    single<QuestionGroupUseCase> { QuestionGroupUseCaseImpl(get(), get()) }
    // Like the others, resolved lazily; a missing dependency shows up only when UserUseCase is
    // first injected.
    single<UserUseCase> { UserUseCaseImpl(get(), get()) }
}
