/*
 * Sets the bearer access token and fixed headers on every request that passes through this OkHttp
 * interceptor.
 */
package com.privovio.knowledgeking.module.repository.interceptor

import com.privovio.xlogin.XLoginHelper
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response

class AddBearerTokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()
        // Replaces all headers of the original request with these three, so any header set earlier
        // is dropped. The token is read again on each request.
        requestBuilder.headers(
            Headers.Builder()
                .addUnsafeNonAscii("Authorization", "Bearer " + XLoginHelper.getAccessToken())
                .addUnsafeNonAscii("accept", "text/plain")
                .addUnsafeNonAscii("project", "platform")
                .build()
        )
        return chain.proceed(requestBuilder.build())
    }
}
