/*
 * Retrofit declaration of the authorization lookup. It is a GET whose path carries the
 * authorization type name and the subject id, with the bearer header passed in ready-made. It
 * returns the raw Response, which the caller checks.
 */
package com.privovio.backend2.authorization.service

import com.privovio.backend2.authorization.service.api.getexpiredtime.GetExpiredTimeResponseBody
import com.privovio.backend2.base.model.calladapter.RecordApi
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

internal interface AuthorizationService {

    /**
     * The signed-in member's authorization of [type] on [subjectId] (e.g. an app id).
     */
    @RecordApi
    @GET("authorization/v1/expiredtime/{type}/{subjectId}")
    suspend fun getExpiredTime(
        @Header("Authorization") authorization: String,
        @Path("type") type: String,
        @Path("subjectId") subjectId: Long
    ): Response<GetExpiredTimeResponseBody>
}
