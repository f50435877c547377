/*
 * Returns the view-model store of whatever the producer yields on each call; a result that is not
 * a ViewModelStoreOwner makes the cast throw.
 */
package com.privovio.loginlibrary.view.registery

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(private val ownerProducer : () -> Any?) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val viewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
        return viewModelStoreOwner.viewModelStore
    }
}
