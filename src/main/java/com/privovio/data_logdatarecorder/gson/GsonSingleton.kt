/*
 * Holds one shared Gson, built once, that accepts loosely formed JSON when parsing.
 */
package com.privovio.data_logdatarecorder.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * [Gson] 實例
 */
internal class GsonSingleton {
    companion object {
        val INSTANCE: Gson = GsonBuilder()
            .setLenient()
            .create()
    }
}
