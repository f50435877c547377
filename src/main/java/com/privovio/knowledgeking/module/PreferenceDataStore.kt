/*
 * Persists the user profile, a rank list, an in-progress question group, a template question group
 * and several on/off flags in one Preferences DataStore. Objects are stored as Gson JSON strings
 * and flags as booleans. Each value has a suspend save function that writes inside an edit
 * transaction, and a Flow property that maps every Preferences snapshot to a typed value, falling
 * back to a default when the key is absent. Blank question groups come from initQuestionGroup,
 * which takes the creator id from the stored user profile.
 */
package com.privovio.knowledgeking.module

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.privovio.knowledgeking.data.UserInfo
import com.privovio.knowledgeking.view.create.data.Choice
import com.privovio.knowledgeking.view.create.data.CreateQuestionGroupItem
import com.privovio.knowledgeking.view.create.data.Problem
import com.privovio.knowledgeking.view.create.data.QuestionType
import com.privovio.knowledgeking.view.rank.data.Rank
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class PreferenceDataStore (private val preferenceDataStore: DataStore<Preferences>)
{
    /**
     * The user profile is stored as JSON under this key, not as a bare name string.
     */
    private val userNameKey = stringPreferencesKey("user_name")
    private val createQuestionGroupItemKey = stringPreferencesKey("create_question_group")
    private val createTemplateQuestionGroupItemKey = stringPreferencesKey("create_template_question_group")

    private val rankListKey = stringPreferencesKey("rank_list")
    private val backgroundAudioKey = booleanPreferencesKey("background_audio")
    private val gameAudioKey = booleanPreferencesKey("game_audio")

    private val isBattleKey = booleanPreferencesKey("is_battle")
    private val isShowTemplateKey = booleanPreferencesKey("is_show_template")
    private val isFirstCreateTemplateKey = booleanPreferencesKey("is_first_create_template")

    /**
     * A null argument still writes a record (empty display name, id "0"). The stored JSON is then
     * non-empty, so getUserInfo returns that record rather than its own default name.
     */
    suspend fun saveUserInfo(userInfo: UserInfo?) {
        preferenceDataStore.edit { preferences ->
            userInfo?.let{
                preferences[userNameKey] = Gson().toJson(it)
            }?: run {
                preferences[userNameKey] = Gson().toJson(
                    UserInfo(
                        displayName = "",
                        userId = "0"
                    )
                )
            }
        }
    }

    /**
     * A null list is written as the JSON text null. getRankList parses that to null and turns it
     * into an empty list.
     */
    suspend fun saveRankList(userInfo: List<Rank>?) {
        preferenceDataStore.edit { preferences ->
            preferences[rankListKey] = Gson().toJson(userInfo)
        }
    }

    /**
     * A null argument replaces any draft with a fresh blank group from initQuestionGroup.
     */
    suspend fun saveCreateQuestionGroup(createQuestionGroupItem: CreateQuestionGroupItem?) {
        preferenceDataStore.edit { preferences ->
            createQuestionGroupItem?.let{
                preferences[createQuestionGroupItemKey] = Gson().toJson(it)
            }?: run {
                preferences[createQuestionGroupItemKey] = Gson().toJson(initQuestionGroup())
            }

        }
    }

    /**
     * Same as saveCreateQuestionGroup, but writes to the separate template key, so the draft and
     * the template never overwrite each other.
     */
    suspend fun saveTemplateCreateQuestionGroup(createQuestionGroupItem: CreateQuestionGroupItem?) {
        preferenceDataStore.edit { preferences ->
            createQuestionGroupItem?.let{
                preferences[createTemplateQuestionGroupItemKey] = Gson().toJson(it)
            }?: run {
                preferences[createTemplateQuestionGroupItemKey] = Gson().toJson(initQuestionGroup())
            }

        }
    }

    /**
     * Builds a blank single-choice group with one problem whose options are one empty input choice
     * and one ADD entry. The problem's creator id is read with first() from getUserInfo, so it is
     * "0" when no profile is stored.
     */
    private suspend fun initQuestionGroup(): CreateQuestionGroupItem {

        val timeStamp = System.currentTimeMillis()
        // toInt keeps only the low 32 bits of the millisecond clock, so the input choice's id can
        // be any Int, including a negative one. The ADD entry always has id 0.
        val choices = listOf(Choice(
            System.currentTimeMillis().toInt(), "", false, Choice.ChoiceType.INPUT
        ),
            Choice(0,"", false, Choice.ChoiceType.ADD)
        )

        val question = listOf(Problem(problemDescription = null,
            sequenceNumber = null,
            creatorUserId = getUserInfo.first().userId,
            correctAnswer = null,
            questionOptions = choices,
            questionType = QuestionType.SINGLE_CHOICE,
            answerExplanation = null
        ))

        // The start time is the clock value read at the start of this function, and each problem
        // gets a 10-second limit.
        return CreateQuestionGroupItem(questionGroupName = "",
            isPublic = true,
            isRepeated = true,
            startTime = timeStamp,
            questionGroupId = null,
            problemList = question,
            timeLimitSecondPerProblem = 10,
        )
    }

    /**
     * Emits the fixed default name with id "0" while nothing is stored under the key.
     */
    val getUserInfo: Flow<UserInfo> = preferenceDataStore.data
        .map { preferences ->
            val jsonString = preferences[userNameKey] ?: ""
            if (jsonString.isNotEmpty()) {
                Gson().fromJson(jsonString, UserInfo::class.java)
            } else {
                UserInfo(null, "幼稚小雞", "0")
            }
        }

    /**
     * A TypeToken keeps the generic List<Rank> type for Gson. Both a missing key and a stored null
     * give an empty list.
     */
    val getRankList: Flow<List<Rank>> = preferenceDataStore.data
        .map { preferences ->
            val jsonString = preferences[rankListKey] ?: ""
            if (jsonString.isNotEmpty()) {
                val type = object : TypeToken<List<Rank>>(){}.type
                Gson().fromJson<List<Rank>>(jsonString, type) ?: listOf()
            } else listOf()
        }

    /**
     * Lenient parsing tolerates loosely formed JSON. When nothing is stored, each emission builds
     * a new blank group, so its timestamps and choice id change from one emission to the next.
     */
    val getCreateQuestionGroup: Flow<CreateQuestionGroupItem> = preferenceDataStore.data
        .map { preferences ->
            val jsonString = preferences[createQuestionGroupItemKey] ?: ""
            if (jsonString.isNotEmpty()) {
                val type = object : TypeToken<CreateQuestionGroupItem>(){}.type
                GsonBuilder().serializeNulls().setLenient().create().fromJson(jsonString, type)
            } else initQuestionGroup()
        }

    /**
     * Reads the template key the same way getCreateQuestionGroup reads the draft key.
     */
    val getTemplateCreateQuestionGroup: Flow<CreateQuestionGroupItem> = preferenceDataStore.data
        .map { preferences ->
            val jsonString = preferences[createTemplateQuestionGroupItemKey] ?: ""
            if (jsonString.isNotEmpty()) {
                val type = object : TypeToken<CreateQuestionGroupItem>(){}.type
                GsonBuilder().serializeNulls().setLenient().create().fromJson(jsonString, type)
            } else initQuestionGroup()
        }

    /**
     * Both audio flags default to true until the user saves a value.
     */
    val getBackgroundAudio: Flow<Boolean> = preferenceDataStore.data
        .map { preferences ->
            preferences[backgroundAudioKey] ?: true
        }

    val getGameAudio: Flow<Boolean> = preferenceDataStore.data
        .map { preferences ->
            preferences[gameAudioKey] ?: true
        }

    /**
     * The battle and show-template flags default to false.
     */
    val getIsBattle: Flow<Boolean> = preferenceDataStore.data
        .map { preferences ->
            preferences[isBattleKey] ?: false
        }

    val getIsShowTemplate: Flow<Boolean> = preferenceDataStore.data
        .map { preferences ->
            preferences[isShowTemplateKey] ?: false
        }

    /**
     * Defaults to true, so it reports a first use until saveIsFirstCreateTemplate stores false.
     */
    val getIsFirstCreateTemplate: Flow<Boolean> = preferenceDataStore.data
        .map { preferences ->
            preferences[isFirstCreateTemplateKey] ?: true
        }

    /**
     * Each boolean setter overwrites only its own key. Every Flow built on
     * preferenceDataStore.data then emits again with the new snapshot.
     */
    suspend fun saveBackgroundAudio(isCheck: Boolean) {
        preferenceDataStore.edit { preferences ->
            preferences[backgroundAudioKey] = isCheck
        }
    }

    suspend fun saveGameAudio(isCheck: Boolean) {
        preferenceDataStore.edit { preferences ->
            preferences[gameAudioKey] = isCheck
        }
    }
    suspend fun saveIsBattle(isCheck: Boolean) {
        preferenceDataStore.edit { preferences ->
            preferences[isBattleKey] = isCheck
        }
    }
    suspend fun saveIsShowTemplate(isCheck: Boolean) {
        preferenceDataStore.edit { preferences ->
            preferences[isShowTemplateKey] = isCheck
        }
    }

    suspend fun saveIsFirstCreateTemplate(isCheck: Boolean) {
        preferenceDataStore.edit { preferences ->
            preferences[isFirstCreateTemplateKey] = isCheck
        }
    }
}
