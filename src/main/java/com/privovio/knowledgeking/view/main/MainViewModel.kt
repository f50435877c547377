/*
 * Drives the main screen: it loads pages of question groups into LiveData, tracks whether an
 * unfinished question group draft exists, and decides whether to show a one-time template dialog.
 * The init block and refresh run the same three steps, and both rebuild the list from the first
 * page. loadMore appends later pages and uses isLoaded as a guard against overlapping loads.
 * Templates come from a remote config JSON string parsed with Gson, with a built-in fallback.
 */
package com.privovio.knowledgeking.view.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.knowledgeking.extension.expired
import com.privovio.knowledgeking.module.PreferenceDataStore
import com.privovio.knowledgeking.module.useCase.questionGroup.QuestionGroupUseCase
import com.privovio.knowledgeking.module.useCase.user.UserUseCase
import com.privovio.knowledgeking.remoteConfig.RemoteConfigEnum
import com.privovio.knowledgeking.service.request.RequestTokenBody
import com.privovio.knowledgeking.view.create.data.CreateQuestionGroupItem
import com.privovio.knowledgeking.view.main.data.QuestionGroupItem
import com.privovio.knowledgeking.view.template.data.Template
import com.privovio.knowledgeking.view.template.data.Templates
import com.google.gson.Gson
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import org.koin.core.context.GlobalContext

class MainViewModel(
    private val questionGroupUseCase: QuestionGroupUseCase,
    private val dataStore: PreferenceDataStore,
    private val userUseCase: UserUseCase
) : ViewModel() {

    private val _questionGroupList =
        MutableLiveData<List<QuestionGroupItem>>()
    val questionGroupList: MutableLiveData<List<QuestionGroupItem>>
        get() = _questionGroupList

    /**
     * loadMore sets this before a page request and getQuestionGroupList clears it at the end, so
     * repeated scroll triggers don't start overlapping loads.
     */
    var isLoaded = false
    private val _isDataCreateItem = MutableLiveData<Boolean>()
    val isDataCreateItem: MutableLiveData<Boolean>
        get() = _isDataCreateItem

    /**
     * The Boolean says whether the dialog should be shown; the chosen template is emitted either
     * way.
     */
    private val _isShowTemplateDialog = MutableLiveData<Pair<Template, Boolean>>()
    val isShowTemplateDialog: MutableLiveData<Pair<Template, Boolean>>
        get() = _isShowTemplateDialog

    private val _templateList = MutableLiveData<List<Template>>()
    val templateList: MutableLiveData<List<Template>>
        get() = _templateList

    init {
        viewModelScope.launch {
            getQuestionGroupList()
            checkHasCreateQuestionGroup()
            checkIsShowTemplateDialog()
        }
    }

    /**
     * 重新整理
     */
    fun refresh() {
        viewModelScope.launch {
            getQuestionGroupList()
            checkHasCreateQuestionGroup()
            checkIsShowTemplateDialog()
        }
    }

    /**
     * With no afterQuestionGroupId the list restarts from empty; otherwise the new page is
     * appended to the current list.
     */
    private suspend fun getQuestionGroupList(afterQuestionGroupId: String? = null) {
        val previousData =
            if (afterQuestionGroupId == null) mutableListOf() else _questionGroupList.value?.toMutableList()
                ?: mutableListOf()
        val questionGroupDataList = questionGroupUseCase.getQuestionGroup(
            pageCount = 20,
            afterQuestionGroupId = afterQuestionGroupId,
            createdBy = "all"
        )
        // This ends up holding the flag of the last raw item, because the first filter visits
        // every item in order before the later filters drop any.
        var hasNextPage = false
        val list = questionGroupDataList.filter { data ->
            hasNextPage = data.hasNextPage
            !data.endTime.expired()
        }.filter { it.isPublic }.filter { it.problemList.isNotEmpty() }.toMutableList()
        // If a filtered page is empty but earlier data exists, the previous last item is marked as
        // having no next page, which stops loadMore. If there is no earlier data, the method
        // returns without publishing anything.
        if (list.isEmpty()) {
            previousData.lastOrNull()?.let { item ->
                item.copy(hasNextPage = false).let { after ->
                    previousData.removeLast()
                    previousData.add(after)
                    previousData.addAll(list)
                }
            } ?: return
        } else {
            // Only the last item carries the page's hasNextPage, since loadMore reads the flag
            // from the tail. For example, if 3 of 20 fetched groups survive the filters and the
            // last raw item said true, the third appended item gets true, and the next loadMore
            // requests groups after its id.
            list.last().let { before ->
                val after = before.copy(hasNextPage = hasNextPage)
                list.removeLast()
                list.add(after)
                previousData.addAll(list)
            }
        }
        _questionGroupList.value = previousData
        isLoaded = false
    }

    fun loadMore() {
        viewModelScope.launch {
            if (isLoaded) return@launch
            isLoaded = true
            val originalList = _questionGroupList.value ?: return@launch
            // Paging continues from the last item's id, and only when that item's flag says more
            // groups exist.
            val item = originalList.last()
            if (item.hasNextPage) {
                getQuestionGroupList(item.questionGroupId)
            }
        }
    }

    /**
     * 檢查是否有在進行中的出題
     */
    private fun checkHasCreateQuestionGroup() {
        // This runs in its own coroutine, so the caller moves on to the template check without
        // waiting for the stored draft.
        viewModelScope.launch {
            val data: CreateQuestionGroupItem = dataStore.getCreateQuestionGroup.first()
            // A non-empty group name is taken as the sign that a draft is in progress.
            _isDataCreateItem.value = data.questionGroupName.isNotEmpty()
        }
    }

    private suspend fun checkIsShowTemplateDialog() {
        val isShowTemplate = dataStore.getIsShowTemplate.first()
        val isBattle = dataStore.getIsBattle.first()
        val templates: Templates? = GlobalContext.get().get<Gson>()
            .fromJson(RemoteConfigEnum.EXAM_TEMPLATE.getString(), Templates::class.java)
        // Type 1 is used when the config or its popUpType is missing. The first template with a
        // matching type is chosen, or the built-in default if none matches.
        val popUpType = templates?.popUpType ?: 1
        val template =
            templates?.templates?.firstOrNull {
                it?.type == popUpType
            } ?: getDefaultTemplate()


        /**
         * 尚未顯示過且 isBattle 為 true 時才會顯示
         */
        if (isShowTemplate || !isBattle) {
            _isShowTemplateDialog.value = template to false
        } else {
            _isShowTemplateDialog.value = template to true
            // Saving the flag makes later checks emit false.
            dataStore.saveIsShowTemplate(true)
        }
    }

    /**
     * This fallback is used when the remote list has no entry of the requested type. Its type is
     * 1, which matches the default popUpType.
     */
    private fun getDefaultTemplate(): Template {
        return Template(
            listImageURLString = "https://imgur.com/xxIOajn.png",
            name = "真好友測驗",
            popUpImageURLString = "https://i.imgur.com/ZdiwpJG.png",
            questions = listOf(
                Template.Question(
                    listOf("春天", "夏天", "秋天", "冬天"),
                    "我最喜歡什麼季節？"
                ),
                Template.Question(
                    listOf("狗狗", "貓貓", "狗跟貓都喜歡", "嘿嘿，都不喜歡"),
                    "我是貓派還是狗派"
                ),
                Template.Question(
                    listOf("雪季的日本", "有情調的巴黎", "超多明星的韓國", "度假勝地夏威夷"),
                    "下列哪個國家，我最想去"
                ),
                Template.Question(
                    listOf("氣鼠了！直接開罵", "氣在心裡面，但對他很冷漠", "氣超久，心裡在想怎麼罵回去", "生氣一兩天，就沒事了"),
                    "我在生某人的氣時，我會..."
                ),
                Template.Question(
                    listOf("說話幽默有內涵", "外表乾淨有打扮", "脾氣溫和情商高", "侃侃而談有自信"),
                    "我對哪種異性最有興趣？"
                )
            ),
            shareImageURLString = "https://imgur.com/5C5Vrj6.png",
            subtitle = "讓朋友測測，看誰最瞭解你",
            title = "【朋友大挑戰】你對我有多瞭解😄😂",
            type = 1
        )
    }

    fun getTemplate() {
        viewModelScope.launch {
            val templates: Templates? = GlobalContext.get().get<Gson>()
                .fromJson(RemoteConfigEnum.EXAM_TEMPLATE.getString(), Templates::class.java)
            // An empty list is published when the parsed config is null or has no template list.
            _templateList.value = templates?.templates ?: emptyList()
        }
    }

    /**
     * 送出 token
     */
    fun putToken(token: String) {
        // The token is sent in the background, and the result is not observed here.
        viewModelScope.launch {
            userUseCase.putToken(
                requestTokenBody = RequestTokenBody(token = token)
            )
        }
    }
}
