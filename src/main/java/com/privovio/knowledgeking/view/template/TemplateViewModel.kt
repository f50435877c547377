/*
 * Loads exam templates once when the ViewModel is created: a viewModelScope coroutine reads the
 * EXAM_TEMPLATE remote config JSON, parses it with Gson from Koin and publishes it to
 * templateList.
 */
package com.privovio.knowledgeking.view.template

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.knowledgeking.remoteConfig.RemoteConfigEnum
import com.privovio.knowledgeking.view.template.data.Template
import com.privovio.knowledgeking.view.template.data.Templates
import com.google.gson.Gson
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class TemplateViewModel : ViewModel() {

    private val _templateList = MutableLiveData<List<Template>>()
    val templateList get() = _templateList

    init {
        viewModelScope.launch {
            getTemplateList()
        }
    }

    /**
     * 取遠端模板標題列表
     */
    private suspend fun getTemplateList() {
        val gson: Gson = GlobalContext.get().get()
        val jsonString = RemoteConfigEnum.EXAM_TEMPLATE.getString()
        val templates = gson.fromJson(jsonString, Templates::class.java)?.templates
        // A null parse result or a null templates field publishes an empty list instead, so
        // observers never receive null.
        _templateList.value = templates ?: emptyList()
    }
}
