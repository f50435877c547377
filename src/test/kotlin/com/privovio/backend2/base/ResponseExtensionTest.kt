/*
 * Pins down how the response extensions turn Retrofit responses into values or exceptions. Status
 * 400 becomes ServerException with the code and message of the error part, and other failure
 * statuses become HttpException. An empty body becomes EmptyBodyException unless handleNoContent
 * is used. Responses are built directly with Response.error and Response.success, so no server is
 * needed.
 */
package com.privovio.backend2.base

import com.privovio.backend2.base.extension.checkIWithError
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.handleNoContent
import com.privovio.backend2.base.model.exception.EmptyBodyException
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.cellphone.service.api.forgotpassword.CellphoneForgotPasswordWithError
import com.google.gson.Gson
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class ResponseExtensionTest {
    private val gson = Gson()

    @Test
    fun badRequestBecomesServerExceptionWithTheDetailCode() {
        val response = Response.error<String>(400, """{"error":{"code":101,"message":"no"}}""".toResponseBody())
        val error = assertThrows(ServerException::class.java) { response.checkResponseBody(gson) }
        assertEquals(101, error.code)
        assertEquals("no", error.message)
        // Without a detail the code is -1, for the no-content check too.
        val bare = Response.error<Unit>(400, "{}".toResponseBody())
        // "{}" has no error part, so the code falls back to -1.
        assertEquals(-1, assertThrows(ServerException::class.java) { bare.handleNoContent(gson) }.code)
    }

    @Test
    fun otherFailureStatusBecomesHttpException() {
        val response = Response.error<String>(503, "down".toResponseBody())
        // The 503 status is kept as HttpException.code().
        assertEquals(503, assertThrows(HttpException::class.java) { response.checkResponseBody(gson) }.code())
    }

    @Test
    fun emptyBodyFailsWithItsStatusCodeUnlessNoContentIsExpected() {
        val noContent = Response.success<String>(204, null)
        val error = assertThrows(EmptyBodyException::class.java) { noContent.checkResponseBody(gson) }
        // The exception text names the status, here 204.
        assertTrue("$error".contains("204"))
        // handleNoContent accepts the same empty 204 body without throwing.
        noContent.handleNoContent(gson)
    }

    @Test
    fun errorInsideASuccessfulBodyIsThrown() {
        val body = gson.fromJson("""{"IsSuccess":false,"error":{"code":3}}""", CellphoneForgotPasswordWithError::class.java)
        // A parsed body with IsSuccess false and code 3 throws ServerException carrying 3.
        assertEquals(3, assertThrows(ServerException::class.java) { body.checkIWithError() }.code)
    }

    @Test
    fun identityTokenBeforeLoginHasEmptyClaims() {
        val token = IdentityToken("{}")
        assertEquals("", token.memberId)
        assertEquals(false, token.isNewUser)
    }
}
