/*
 * Reads a remote config value for a typed key and picks the FirebaseRemoteConfig getter from the
 * generic type argument of the key's subclass.
 */
package com.privovio.remoteconfig_library.extension

import com.privovio.remoteconfig_library.model.key.RemoteConfigKey
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.lang.reflect.ParameterizedType

@Suppress("UNCHECKED_CAST")
internal inline fun <reified T : Any?> FirebaseRemoteConfig.getKeyValue(
	remoteConfigKey: RemoteConfigKey<T>
): T {
	val key = remoteConfigKey.getKeyName()
	// 取出 RemoteConfigKey 子類別的泛型型別
	val type =
		((remoteConfigKey::class.java).genericSuperclass as ParameterizedType).actualTypeArguments[0]
	// Only Long, String, Boolean and Double are matched, as boxed classes; any other type argument
	// throws IllegalArgumentException.
	val result: Any = when (type) {
		Long::class.javaObjectType -> getLong(key)
		String::class.java -> getString(key)
		Boolean::class.javaObjectType -> getBoolean(key)
		Double::class.javaObjectType -> getDouble(key)
		else -> throw IllegalArgumentException("不支援的類型")
	}
	return result as T
}
