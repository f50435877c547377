/*
 * Callback that starts the module's idle-resource fetching only when constructed with true.
 */
package com.privovio.loginlibrary.module

internal class BeginFetchingOnLogin(
    private val value: Boolean,
    private val module: LoginModule
) : () -> Unit {
    override fun invoke() {
        if (value) {
            module.idleResource.beginFetching()
        }
    }
}
