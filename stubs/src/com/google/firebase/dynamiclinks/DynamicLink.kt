// Stand-in for Firebase Dynamic Links' link builder and its parameter blocks (see FirebaseDynamicLinks).
package com.google.firebase.dynamiclinks

import android.net.Uri
import com.google.android.gms.tasks.Task

class DynamicLink private constructor() {

    class Builder internal constructor(private val links: FirebaseDynamicLinks) {
        var link: Uri? = null
        var domainUriPrefix: String? = null
        var androidParams: AndroidParameters? = null
        var iosParams: IosParameters? = null
        var socialMetaTagParams: SocialMetaTagParameters? = null

        /**
         * Unlike the SDK, which asks the Dynamic Links service, this stub has the owning
         * FirebaseDynamicLinks make the short link inside the process.
         */
        fun buildShortDynamicLink(suffix: Int): Task<ShortDynamicLink> = links.shorten(this, suffix)
    }

    class AndroidParameters(val minimumVersion: Int, val fallbackUrl: Uri?) {
        class Builder {
            var minimumVersion: Int = 0
            var fallbackUrl: Uri? = null
            fun build() = AndroidParameters(minimumVersion, fallbackUrl)
        }
    }

    class IosParameters(val bundleId: String, val appStoreId: String?, val fallbackUrl: Uri?) {
        class Builder(private val bundleId: String) {
            var appStoreId: String? = null
            var fallbackUrl: Uri? = null
            fun build() = IosParameters(bundleId, appStoreId, fallbackUrl)
        }
    }

    class SocialMetaTagParameters(val title: String?, val imageUrl: Uri?, val description: String?) {
        class Builder {
            var title: String? = null
            var imageUrl: Uri? = null
            var description: String? = null
            fun build() = SocialMetaTagParameters(title, imageUrl, description)
        }
    }
}
