/*
 * Receives the created link's Uri on success, or the exception on failure.
 */
package com.privovio.knowledgeking.utils

import android.net.Uri

interface ShortDynamicLinkCallback {
    fun onSuccess(uri:Uri)

    fun onFailure(exception: Exception)
}
