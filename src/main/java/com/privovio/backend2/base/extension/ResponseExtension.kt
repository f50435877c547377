package com.privovio.backend2.base.extension

import com.privovio.backend2.base.model.exception.EmptyBodyException
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.response.error.CMoneyError
import com.google.gson.Gson
import retrofit2.HttpException
import retrofit2.Response
import java.net.HttpURLConnection

/**
 * 取出api回來的結果
 *
 * @return response body裡的資料
 * @throws ServerException 400 bad request, with the server's error code and message
 * @throws HttpException any other status that is not 2xx
 * @throws EmptyBodyException a 2xx reply without a body
 */
fun <T> Response<T>.checkResponseBody(gson: Gson): T {
    // The 400 check comes first, so a bad request surfaces the server's own error instead of a
    // bare HttpException.
    checkBadRequest(gson)
    return checkIsSuccessful().requireBody()
}

/**
 * For calls answered with no content: any 2xx reply passes, body or not.
 *
 * @throws ServerException 400 bad request, with the server's error code and message
 * @throws HttpException any other status that is not 2xx
 */
fun <T> Response<T>.handleNoContent(gson: Gson) {
    // Same order as checkResponseBody, but the body is never read, so a Response<Void> passes.
    checkBadRequest(gson)
    checkIsSuccessful()
}

/**
 * @throws HttpException when the status is not 2xx
 */
fun <T> Response<T>.checkIsSuccessful(): Response<T> {
    if (!isSuccessful) {
        throw HttpException(this)
    }
    return this
}

/**
 * @throws EmptyBodyException when the reply has no body; its message carries the HTTP code
 */
fun <T> Response<T>.requireBody(): T {
    // A null body throws, as with 204 or any Response<Void>, so calls with no content must use
    // handleNoContent.
    return body() ?: throw EmptyBodyException(code())
}

private fun <T> Response<T>.checkBadRequest(gson: Gson) {
    if (code() == HttpURLConnection.HTTP_BAD_REQUEST) {
        // string() consumes the error body, so it can be read only once. A missing or empty body
        // parses to null and gives code -1, while malformed JSON throws JsonSyntaxException.
        val error = gson.fromJson(errorBody()?.string(), CMoneyError::class.java)
        // A 400 without a detail still throws, with code -1 and an empty message.
        throw ServerException(
            error?.detail?.code ?: -1,
            error?.detail?.message ?: ""
        )
    }
}
