/*
 * Packs a bound cellphone into a result Intent inside a nested Bundle and reads it back as
 * SuccessData; both directions share the same private keys.
 */
package com.privovio.loginlibrary

import android.content.Intent
import android.os.Bundle
import com.privovio.loginlibrary.module.variable.SuccessData

object VisitBindingHelper {
    private const val CELLPHONE_KEY = "visit_bind_cellphone_key"
    private const val BUNDLE_KEY = "visit_bind_result_bundle_key"

    internal fun createSuccessDataIntent(cellphone: String): Intent {
        val intent = Intent()
        intent.putExtra(BUNDLE_KEY, Bundle().apply {
            putString(CELLPHONE_KEY, cellphone)
        })
        return intent
    }

    fun getSuccessDataFromIntent(intent: Intent?): SuccessData? {
        // A null intent or a missing bundle returns null, and a missing cellphone entry yields an
        // empty string.
        intent?.getBundleExtra(BUNDLE_KEY)?.let {
            return SuccessData(it.getString(CELLPHONE_KEY, ""))
        }
        return null
    }
}
