package com.privovio.knowledgeking.view.result

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.knowledgeking.remoteConfig.RemoteConfigEnum
import com.privovio.knowledgeking.utils.drawableFromUrl
import com.privovio.knowledgeking.utils.getSharedLink
import com.privovio.knowledgeking.view.main.data.QuestionGroupItem
import com.privovio.knowledgeking.view.mine.UploadImage
import com.privovio.knowledgeking.view.template.data.Template
import com.privovio.knowledgeking.view.template.data.Templates
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class SharedFriendViewModel(private val questionGroupItem: QuestionGroupItem) : ViewModel() {

    private val _shareLink = MutableLiveData<String>()
    /**
     * Exposed as MutableLiveData, so observers can also write to it.
     */
    val shareLink: MutableLiveData<String>
        get() = _shareLink

    private val _drawable = MutableLiveData<Drawable>()
    val drawable: MutableLiveData<Drawable>
        get() = _drawable

    var template: Template
        private set

    init {
        val defaultTemplate = Template(
            null,
            null,
            null,
            emptyList(),
            shareImageURLString = "https://i.imgur.com/UcP778G.png",
            subtitle = questionGroupItem.questionGroupName,
            title = questionGroupItem.questionGroupName,
            0
        )
        template = defaultTemplate
        // Until this coroutine finishes, template stays the default, so a share link requested
        // early is built from the default template.
        viewModelScope.launch {
            template = setTemplate()
            // A null drawable leaves the previous value in place rather than clearing it.
            template.shareImageURLString?.let { drawableFromUrl(it) }?.let { _drawable.value = it }
        }
    }

    suspend fun setSharedLink(imageUrl: String) {
        getSharedLink(
            questionGroupId = questionGroupItem.questionGroupId,
            template = template,
            onSuccessEvent = { uri ->
                _shareLink.value = uri.toString()
            },
            // On failure, retry with a fixed original link
            onFailEvent = {
                viewModelScope.launch {
                    // The retry passes no result or error callback, so a link produced by this
                    // fallback is never posted to shareLink.
                    getSharedLink(
                        defaultDomain = "https://share.example/",
                        questionGroupId = questionGroupItem.questionGroupId,
                        template = this@SharedFriendViewModel.template,
                        imageUrl = imageUrl
                    )
                }
            },
            imageUrl = imageUrl
        )
    }

    private suspend fun setTemplate(): Template {
        val type = questionGroupItem.questionGroupType
        val remoteConfigEnum = RemoteConfigEnum.EXAM_TEMPLATE
        val gson: Gson = GlobalContext.get().get()
        val config = remoteConfigEnum.getString()
        val list = gson.fromJson(config, Templates::class.java)
        // Falls back to a default built from the group name when the config is empty, unparsable
        // to null, or has no template whose type matches the group type; only the first match is
        // used.
        return list?.templates?.firstOrNull { it?.type == type } ?: Template(
            null,
            null,
            null,
            emptyList(),
            shareImageURLString = "https://i.imgur.com/UcP778G.png",
            subtitle = questionGroupItem.questionGroupName,
            title = questionGroupItem.questionGroupName,
            0
        )
    }

    fun upload(context: Context, uri: Uri?, tempToken: String) {
        // Runs on Main because setSharedLink posts to LiveData with setValue, which must happen on
        // the main thread.
        viewModelScope.launch(Dispatchers.Main) {
            // A null uri does nothing: no upload and no share link.
            if (uri != null) {
                val upload = UploadImage(context, uri, tempToken)
                // On upload failure nothing is posted, so observers of shareLink never receive a
                // value.
                upload.upload().onSuccess {
                    setSharedLink(it)
                }
            }
        }
    }

}
