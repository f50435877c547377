/*
 * Turns a Retrofit Response into its body or an exception: a successful response yields its
 * required body, HTTP 400 is parsed as CMoneyError into a ServerException, and any other status
 * throws HttpException.
 */
package com.privovio.backend2.activity.extension

import com.privovio.backend2.base.extension.requireBody
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.response.error.CMoneyError
import com.google.gson.Gson
import retrofit2.HttpException
import retrofit2.Response

fun <T : Response<R>, R> T.checkActivityResponseBody(gson: Gson): R {
    return if (this.isSuccessful) {
        this.requireBody()
    } else {
        when (code()) {
            /*
            HttpStatusCode.BadRequest = 400
             */
            400 -> {
                val errorBody = gson.fromJson(
                    errorBody()?.string(),
                    CMoneyError::class.java
                )
                // A missing detail falls back to code -1 and an empty message, so a 400 body
                // without detail throws ServerException(-1, "").
                throw ServerException(
                    errorBody.detail?.code
                        ?: -1,
                    errorBody.detail?.message ?: ""
                )
            }
            else -> {
                throw HttpException(this)
            }
        }
    }
}
