/*
 * Holds one shared OkHttpClient that is built once when the companion is first accessed and reused
 * by every caller.
 */
package com.privovio.data_logdatarecorder.datasource.remote

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

internal class OkHttpSingleton {

    companion object {
        val INSTANCE: OkHttpClient = OkHttpClient.Builder()
            .connectionSpecs(listOf(ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
            .addLogInterceptor()
            .connectTimeout(30, TimeUnit.SECONDS)
            .callTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()

        // Hook for logging interceptors; currently adds none.
        private fun OkHttpClient.Builder.addLogInterceptor(): OkHttpClient.Builder {
            return this
        }
    }
}
