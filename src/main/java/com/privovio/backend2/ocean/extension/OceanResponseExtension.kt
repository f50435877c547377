/*
 * Unwraps a Retrofit Response into its body or an exception: a 2xx response returns its body via
 * requireBody, a 400 response has its error body parsed by Gson into CMoneyError and thrown as
 * ServerException, and any other status is thrown as HttpException.
 */
package com.privovio.backend2.ocean.extension

import com.privovio.backend2.base.extension.requireBody
import com.privovio.backend2.base.model.exception.EmptyBodyException
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.response.error.CMoneyError
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.HttpURLConnection

/**
 * 取出api回來的結果並存取 or轉換 需要用到的資料出來
 *
 * @param gson 用來轉換型別
 * @return response body裡的資料
 * @throws ServerException 400 bad request又解析成功回錯誤message
 * @throws HttpException response status code不為200時其他情況
 * */
@Throws(
    ServerException::class,
    HttpException::class,
    EmptyBodyException::class,
    JsonSyntaxException::class,
    IOException::class
)
fun <T : Response<T1>, T1> T.checkOceanResponseBody(gson: Gson): T1 {
    return if (isSuccessful) {
        requireBody()
    } else {
        when (code()) {
            HttpURLConnection.HTTP_BAD_REQUEST -> {
                val errorBody = errorBody()
                val error = gson.fromJson(errorBody?.string(), CMoneyError::class.java)
                // When detail is missing, the code falls back to -1 and the message to an empty
                // string.
                throw ServerException(
                    error.detail?.code?:-1,
                    error.detail?.message ?: ""
                )
            }
            else -> {
                // HttpException keeps this response, so callers can still read its status code and
                // error body.
                throw HttpException(this)
            }
        }
    }
}
