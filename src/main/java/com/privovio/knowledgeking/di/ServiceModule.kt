/*
 * Registers in Koin one Retrofit-backed KnowledgeKingService and one repository per feature, each
 * a singleton created the first time it is requested. Constructor arguments come from get(), which
 * resolves them by type from the loaded modules. The Gson passed to the converter is not declared
 * here, so another loaded module must provide it.
 */
package com.privovio.knowledgeking.di

import com.privovio.knowledgeking.APP_DOMAIN_URL
import com.privovio.knowledgeking.module.repository.battle.BattleRepository
import com.privovio.knowledgeking.module.repository.battle.BattleRepositoryImpl
import com.privovio.knowledgeking.module.repository.interceptor.AddBearerTokenInterceptor
import com.privovio.knowledgeking.module.repository.problem.ProblemRepository
import com.privovio.knowledgeking.module.repository.problem.ProblemRepositoryImpl
import com.privovio.knowledgeking.module.repository.questionGroup.QuestionGroupRepository
import com.privovio.knowledgeking.module.repository.questionGroup.QuestionGroupRepositoryImpl
import com.privovio.knowledgeking.module.repository.user.UserRepository
import com.privovio.knowledgeking.module.repository.user.UserRepositoryImpl
import com.privovio.knowledgeking.service.KnowledgeKingService
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/***** Service module: the quiz API and its repositories *****/
val serviceModule = module {
    // A JVM system property privovio.server.url, when set, replaces APP_DOMAIN_URL as the base
    // URL; Retrofit rejects a base URL whose path does not end in '/'. Every request runs through
    // AddBearerTokenInterceptor before it is sent.
    single<KnowledgeKingService> {
        Retrofit.Builder()
            .baseUrl(System.getProperty("privovio.server.url") ?: APP_DOMAIN_URL)
            .client(OkHttpClient.Builder().addInterceptor(AddBearerTokenInterceptor()).build())
            .addConverterFactory(GsonConverterFactory.create(get()))
            .build()
            .create(KnowledgeKingService::class.java)
    }
    // Built on first request and then shared, so every consumer of BattleRepository gets the same
    // instance.
    single<BattleRepository> { BattleRepositoryImpl(get()) }
    // Each get() resolves its constructor argument separately by its declared type; a type with no
    // definition in the loaded modules fails when this singleton is first created.
    single<ProblemRepository> { ProblemRepositoryImpl(get(), get()) }
    single<QuestionGroupRepository> { QuestionGroupRepositoryImpl(get(), get()) }
    single<UserRepository> { UserRepositoryImpl(get(), get()) }
}
