/*
 * Builds a shareable link for a question group and shares text through the system chooser.
 * getSharedLink picks a target URL, asks DynamicLinkHelper to create the link, and passes the
 * result to the two lambdas. defaultShare sends a title-plus-link string to whichever app the user
 * picks.
 */
package com.privovio.knowledgeking.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.remoteConfig.RemoteConfigEnum
import com.privovio.knowledgeking.view.result.data.ShareLinkDomain
import com.privovio.knowledgeking.view.template.data.Template
import com.google.gson.Gson
import org.koin.core.context.GlobalContext

suspend fun getSharedLink(
    defaultDomain: String? = null,
    onSuccessEvent: (link: Uri) -> Unit = {},
    onFailEvent: () -> Unit = {},
    questionGroupId: String,
    template: Template,
    imageUrl: String? = null
) {
    val gson = GlobalContext.get().get<Gson>()
    val json = RemoteConfigEnum.DYNAMIC_LINK_DOMAIN.getString()
    // Gson returns null for a null or empty config string. The null-safe isOnline check below then
    // falls back to the fixed URL.
    val domain = gson.fromJson(json, ShareLinkDomain::class.java)
    // Without an explicit domain, use the remote-configured one when it is online
    val url = defaultDomain ?: if (domain?.isOnline == true) {
        // A defaultDomain is used as it is, but a remote domain gets the id appended: domain "d"
        // and id "42" give "d/42".
        domain.domain + "/" + questionGroupId
    } else {
        "https://www.app-host.example/"
    }

    DynamicLinkHelper.instance.createShareQuestionGroupDynamicLink(
        questionGroupId,
        object : ShortDynamicLinkCallback {
            override fun onSuccess(uri: Uri) {
                onSuccessEvent(uri)
            }

            // The exception is dropped, so callers only learn that creation failed.
            override fun onFailure(exception: Exception) {
                onFailEvent()
            }

        },
        url,
        imageUrl,
        template.title
    )
}

fun Context.defaultShare(link: String, templateTitle: String) {
    val intent = Intent(Intent.ACTION_SEND)
    val title = templateTitle + " " + link

    intent.apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_SUBJECT, "")
        putExtra(Intent.EXTRA_TEXT, title)
    }
    startActivity(
        Intent.createChooser(intent, getString(R.string.shared_friend_invite_code))
    )
}
