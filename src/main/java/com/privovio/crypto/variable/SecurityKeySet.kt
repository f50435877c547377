/*
 * Models three kinds of key material as string sets; every kind carries a dataKey, and
 * HybridKeySet combines the RSA alias with the AES key and IV.
 */
package com.privovio.crypto.variable

sealed class SecurityKeySet {
    data class AesKeySet(
        val aesKey: String,
        val ivKey: String,
        val dataKey: String
    ) : SecurityKeySet()

    data class RsaKeySet(
        val alias: String,
        val dataKey: String
    ) : SecurityKeySet()

    data class HybridKeySet(
        val alias: String,
        val aesKey: String,
        val ivKey: String,
        val dataKey: String
    ) : SecurityKeySet()
}
