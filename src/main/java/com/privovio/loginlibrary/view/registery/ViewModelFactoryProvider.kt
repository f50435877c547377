/*
 * Builds on demand a Koin view-model factory for RegistryCellphoneViewModel, resolved from the
 * fragment's Koin scope with the given qualifier and parameters.
 */
package com.privovio.loginlibrary.view.registery

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.privovio.loginlibrary.view.registery.cellphone.RegistryCellphoneViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ViewModelFactoryProvider(
    private val owner: () -> Any?,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val fragment: Fragment
) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner lambda runs on each call and must yield a ViewModelStoreOwner, or the cast
        // throws.
        val vmStoreOwner = owner() as ViewModelStoreOwner
        // No saved state is passed, so state is null.
        return getViewModelFactory(
            vmStoreOwner,
            clazz = RegistryCellphoneViewModel::class,
            qualifier = qualifier,
            parameters = parameters,
            state = null,
            scope = fragment.getKoinScope()
        )
    }
}
