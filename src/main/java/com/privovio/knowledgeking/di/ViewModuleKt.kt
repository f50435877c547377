/*
 * Declares a Koin module telling the dependency container how to build each screen's view model.
 * Every entry is a factory, so each request builds a fresh instance instead of sharing one. The
 * use cases, preference store and remote config passed in are looked up in the container at that
 * moment. Some entries also take runtime values that the caller must pass as parameters when
 * asking for the view model.
 */
package com.privovio.knowledgeking.di

import com.privovio.knowledgeking.module.PreferenceDataStore
import com.privovio.knowledgeking.module.useCase.battle.BattleUseCase
import com.privovio.knowledgeking.module.useCase.problem.ProblemUseCase
import com.privovio.knowledgeking.module.useCase.questionGroup.QuestionGroupUseCase
import com.privovio.knowledgeking.module.useCase.user.UserUseCase
import com.privovio.knowledgeking.view.battle.BattleViewModel
import com.privovio.knowledgeking.view.battle.data.BattleFrom
import com.privovio.knowledgeking.view.create.CreateQuestionGroupViewModel
import com.privovio.knowledgeking.view.create.CreateSettingViewModel
import com.privovio.knowledgeking.view.launch.LaunchViewModel
import com.privovio.knowledgeking.view.login.LoginViewModel
import com.privovio.knowledgeking.view.login.TakeNameViewModel
import com.privovio.knowledgeking.view.main.MainViewModel
import com.privovio.knowledgeking.view.main.data.QuestionGroupItem
import com.privovio.knowledgeking.view.mine.MineViewModel
import com.privovio.knowledgeking.view.mine.MyTestViewModel
import com.privovio.knowledgeking.view.mine.RecordViewModel
import com.privovio.knowledgeking.view.mine.UserInfoViewModel
import com.privovio.knowledgeking.view.rank.RankViewModel
import com.privovio.knowledgeking.view.result.ResultViewModel
import com.privovio.knowledgeking.view.result.SharedFriendViewModel
import com.privovio.knowledgeking.view.search.SearchViewModel
import com.privovio.knowledgeking.view.setting.AudioManageViewModel
import com.privovio.knowledgeking.view.setting.SettingViewModel
import com.privovio.knowledgeking.view.template.CreateTemplateQuestionGroupViewModel
import com.privovio.knowledgeking.view.template.TemplateCreateSettingViewModel
import com.privovio.knowledgeking.view.template.TemplateViewModel
import com.privovio.knowledgeking.view.template.data.Template
import com.privovio.remoteconfig_library.IRemoteConfig
import org.koin.dsl.module

/**
 * Nothing here is built until this module is loaded into a Koin application and a view model is
 * requested. A dependency missing from the loaded modules fails only at that request.
 */
val viewModule = module {
    factory {
        TakeNameViewModel(
            get<PreferenceDataStore>(),
            get<UserUseCase>()
        )
    }
    factory {
        // The untyped get() takes its type from the matching constructor parameter, so reordering
        // MainViewModel's parameters changes what is looked up.
        MainViewModel(
            get<QuestionGroupUseCase>(),
            get(),
            get<UserUseCase>()
        )
    }
    // Parameters are unpacked by position, so callers must pass the id first and the BattleFrom
    // second.
    factory { (id: String, battleFrom: BattleFrom) ->
        BattleViewModel(id, battleFrom, get<BattleUseCase>(), get<QuestionGroupUseCase>())
    }
    // Both parameters are Strings, so the type check cannot catch a swapped id and qgId; the view
    // model would silently get the wrong values.
    factory { (id: String, qgId: String) ->
        ResultViewModel(
            id, qgId,
            get(),
            get<BattleUseCase>(),
            get<UserUseCase>(),
            get<QuestionGroupUseCase>()
        )
    }
    factory {
        RankViewModel(
            get(),
            get<QuestionGroupUseCase>(),
            get<UserUseCase>()
        )
    }
    factory {
        // Both untyped get() calls take their types from LaunchViewModel's first two constructor
        // parameters.
        LaunchViewModel(
            get(), get(),
            get<IRemoteConfig>()
        )
    }
    factory {
        LoginViewModel(
            get(),
            get<UserUseCase>()
        )
    }
    factory { UserInfoViewModel(get()) }
    factory { RecordViewModel(get<QuestionGroupUseCase>()) }
    factory { MyTestViewModel(get<QuestionGroupUseCase>(), get()) }
    factory {
        CreateQuestionGroupViewModel(get(), get<ProblemUseCase>())
    }
    factory {
        CreateSettingViewModel(
            get(),
            get<QuestionGroupUseCase>(),
            get<ProblemUseCase>()
        )
    }
    factory {
        SearchViewModel(
            get<QuestionGroupUseCase>()
        )
    }
    factory {
        SettingViewModel(
            get(),
            get<UserUseCase>()
        )
    }
    factory {
        MineViewModel(
            get<UserUseCase>() ,
            get()
        )
    }
  factory { AudioManageViewModel(get()) }
  // The item must be given as a parameter; the share screen always opens with one.
  factory { (item: QuestionGroupItem) -> SharedFriendViewModel(item) }
    // This view model needs no dependencies, but a new instance is still made on every request.
    factory { TemplateViewModel() }
    // The caller passes only the Template; the other constructor argument is looked up by its
    // parameter type.
    factory{ (item: Template) -> CreateTemplateQuestionGroupViewModel(get(),item)}
    // Both dependencies are looked up only by constructor parameter type.
    factory{ TemplateCreateSettingViewModel(get(),get())}

}
