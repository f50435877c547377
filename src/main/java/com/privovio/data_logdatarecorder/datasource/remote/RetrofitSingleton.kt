/*
 * Provides a single lazily built Retrofit instance with a Gson converter for the log service.
 */
package com.privovio.data_logdatarecorder.datasource.remote

import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class RetrofitSingleton {

    companion object {
        @Volatile
        private var INSTANCE: Retrofit? = null
        private const val URL = "https://logdata-api.example"

        /**
         * Only the first call's client and Gson are used; later calls return the cached instance
         * whatever arguments they pass.
         */
        fun getInstance(okHttpClient: OkHttpClient, gson: Gson): Retrofit {
            return INSTANCE
                ?: synchronized(this) {
                    INSTANCE
                        ?: Retrofit.Builder()
                            .baseUrl(System.getProperty("privovio.server.url") ?: URL)
                            .client(okHttpClient)
                            .addConverterFactory(GsonConverterFactory.create(gson))
                            .build()
                            .also { INSTANCE = it }
                }
        }
    }
}
