package com.privovio.crypto.di

import com.google.crypto.tink.aead.AeadConfig
import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/**
 * Entry point of the crypto library.
 */
object CryptoHelper {

    /**
     * The running (global) Koin, for classes that are not built by Koin themselves.
     */
    val koin: Koin
        get() = GlobalContext.get()

    /**
     * Registers Tink's AEAD primitives; call it early (e.g. in Application.onCreate) so the first
     * encrypted read does not pay for it. Calling it again does nothing more.
     */
    fun registerTink() {
        // Registration is process-wide; SecureAesPreferences calls this before building its
        // keyset, so the order is kept there too.
        AeadConfig.register()
    }
}
