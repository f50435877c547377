/*
 * Reified wrappers around Gson.fromJson let callers write the target type only once.
 */
package com.privovio.knowledgeking.extension

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified T> Gson.fromJson(json: String): T{
  return this.fromJson(json, T::class.java)
}

/**
 * 將Json轉換成類別
 */
inline fun <reified T> Gson.fromJsonTypeToken(json: String): T {
  // The anonymous TypeToken keeps the full generic type, so List<Foo> keeps its element type,
  // which the plain T::class.java path would lose.
  return this.fromJson(json, object:TypeToken<T>() {}.type)
}
