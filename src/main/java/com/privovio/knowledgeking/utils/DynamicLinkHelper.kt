/*
 * Builds short Firebase Dynamic Links that share a question. Call setDynamicLinkParameter on the
 * shared instance first, because the link builder reads the stored prefix, iOS bundle ID, App
 * Store ID and minimum version. The built link is reported through the callback only, from the
 * Firebase task's success or failure listener.
 */
package com.privovio.knowledgeking.utils

import android.net.Uri
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.dynamiclinks.ktx.*
import com.google.firebase.ktx.Firebase

class DynamicLinkHelper {

    companion object {
        private const val TYPE = "type"
        /**
         * Lazily created on first access, and Kotlin's default lazy initialization is
         * synchronized.
         */
        val instance: DynamicLinkHelper by lazy {
            DynamicLinkHelper()
        }
    }

    private var mDomainUriPrefix: String? = null

    private var mAppStoreId: String? = null

    private var miOSBundleIdentifier: String? = null

    private var mMinimumVersion: Int = 1

    /**
     * Stores the platform settings read by createShareQuestionGroupDynamicLink, overwriting any
     * earlier values.
     */
    fun setDynamicLinkParameter(domainUriPrefix: String, appStoreId: String, iOSBundleIdentifier: String, minimumVersion: Int = 1) {
        mDomainUriPrefix = domainUriPrefix
        mAppStoreId = appStoreId
        miOSBundleIdentifier = iOSBundleIdentifier
        mMinimumVersion = minimumVersion
    }

    fun createShareQuestionGroupDynamicLink(questionId: String, dynamicLinkCallback: ShortDynamicLinkCallback, domain: String, imageString: String? = null, description: String? = null) {
        val presetImageUrl = "https://i.imgur.com/nL5V7l4.png"
        val imageUrl = imageString ?: presetImageUrl
        Firebase.dynamicLinks.shortLinkAsync(ShortDynamicLink.Suffix.SHORT) {
            // With questionId "42" and domain D, the deep link becomes "D?type=3&id=42".
            link = Uri.parse("$domain?$TYPE=3&id=$questionId")
            // If no prefix was stored, the builder lambda returns here, leaving only the link set
            // and skipping the platform and social parameters.
            domainUriPrefix = mDomainUriPrefix ?: return@shortLinkAsync
            androidParameters {
                minimumVersion = mMinimumVersion
                fallbackUrl = Uri.parse(domain)
            }
            // A missing bundle ID also returns from the whole builder, so the social meta tags are
            // skipped too.
            iosParameters(miOSBundleIdentifier ?: return@shortLinkAsync){
                // A missing App Store ID only exits this iOS block, so the iOS fallbackUrl is left
                // unset.
                appStoreId = mAppStoreId ?: return@iosParameters
                fallbackUrl = Uri.parse(domain)
            }
            socialMetaTagParameters {
                title = "測測吧"
                this.imageUrl = Uri.parse(imageUrl)
                // The description is set only when non-null; the title and image are always set.
                description?.apply {
                    this@socialMetaTagParameters.description = this
                }
            }
        }.addOnSuccessListener {
            dynamicLinkCallback.onSuccess(it.shortLink)
        }.addOnFailureListener {
            dynamicLinkCallback.onFailure(it)
        }
    }
}
