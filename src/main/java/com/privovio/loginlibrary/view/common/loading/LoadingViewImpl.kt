/*
 * Shows or hides the given view through the visible and gone extensions; both calls do nothing
 * once the weakly held view is collected.
 */
package com.privovio.loginlibrary.view.common.loading

import android.view.View
import com.privovio.loginlibrary.extension.visible
import com.privovio.tools_android.extension.gone
import java.lang.ref.WeakReference

internal class LoadingViewImpl(loadingRootView: View) : LoadingView {

    private val rootView = WeakReference(loadingRootView)

    override fun show() {
        rootView.get()?.visible()
    }

    override fun dismiss() {
        rootView.get()?.gone()
    }
}
