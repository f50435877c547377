// Stand-in for Firebase Dynamic Links (not served on a public registry; the service itself is shut down). It does
// the work locally: a short link is made under the builder's domain prefix and kept in this process, and
// getDynamicLink resolves such a short link (or a long link with a `link` parameter) back to the deep link it was
// built from.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {

    /** short link -> deep link */
    private val shortLinks = mutableMapOf<String, Uri>()

    fun createDynamicLink(): DynamicLink.Builder = DynamicLink.Builder(this)

    /** The deep link behind the intent's data; a success holding null when the data is no dynamic link. */
    fun getDynamicLink(intent: Intent?): Task<PendingDynamicLinkData?> {
        val data = intent?.data ?: return Tasks.forResult(null)
        val link = synchronized(shortLinks) { shortLinks[data.toString()] }
            ?: data.getQueryParameter("link")?.let { Uri.parse(it) }
        return Tasks.forResult(link?.let { PendingDynamicLinkData(it) })
    }

    internal fun shorten(builder: DynamicLink.Builder, suffix: Int): Task<ShortDynamicLink> {
        val prefix = builder.domainUriPrefix?.trimEnd('/')
            ?: return Tasks.forException(IllegalArgumentException("No domainUriPrefix is set"))
        val link = builder.link ?: return Tasks.forException(IllegalArgumentException("No link is set"))
        // Codes here come from the link's hash, not at random as the service's do. A hash gives at
        // most 7 base-36 digits, zero-padded to 17 or 4.
        val length = if (suffix == ShortDynamicLink.Suffix.UNGUESSABLE) 17 else 4
        val short = synchronized(shortLinks) {
            // the same deep link keeps its short link; another one gets the next free code
            shortLinks.entries.firstOrNull { it.value == link && it.key.startsWith("$prefix/") }?.key
                ?: generateSequence(link.toString().hashCode().toLong() and 0xffffffffL) { it + 1 }
                    .map { "$prefix/" + it.toString(36).padStart(length, '0') }
                    .first { it !in shortLinks }
                    .also { shortLinks[it] = link }
        }
        return Tasks.forResult(ShortDynamicLink(Uri.parse(short), Uri.parse("$short?d=1")))
    }

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = instance
    }
}
