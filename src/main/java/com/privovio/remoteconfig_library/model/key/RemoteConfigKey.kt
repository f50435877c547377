package com.privovio.remoteconfig_library.model.key

/**
 * Key of a remote config value.
 *
 * @property keyName
 * Keyname in server.
 * @param [T]
 * Data type.
 */
abstract class RemoteConfigKey<T>(private val keyName: String) {
    /**
     * Returns the name as stored on the server; T is never used inside this class.
     */
    fun getKeyName(): String = keyName
}
