/*
 * Wraps a fixed fragment as a function that returns it on every call.
 */
package com.privovio.loginlibrary.view.registery

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
