package standin.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URLDecoder
import java.util.Base64
import kotlin.math.abs

/**
 * Stand-in server helpers (not a real backend) shared by the backend2 service routes of
 * [Backend2MarketRoutes] and [Backend2StateRoutes]: the error reply the backend2 clients read, the
 * bearer check, form and JSON reading, and numbers computed from a request's own values.
 */
internal object Backend2Replies {

    /** A 400 reply with the error part the clients turn into ServerException. */
    fun badRequest(code: Int, message: String): StandInServer.Response = StandInServer.json(errorPart(code, message), 400)

    /** The error part of a body: {"error":{"code":..,"message":..}}. */
    fun errorPart(code: Int, message: String): Map<String, Any> = mapOf("error" to mapOf("code" to code, "message" to message))

    /** Runs [handler] only for a request that carries a bearer token; otherwise 401. */
    fun authorized(handler: (StandInServer.Request) -> StandInServer.Response): (StandInServer.Request) -> StandInServer.Response = {
        if (it.bearer == null) StandInServer.json(mapOf("message" to "no bearer token"), 401) else handler(it)
    }

    /**
     * The member a bearer-only call is made for: the memberGuid claim of a JWT bearer, else the
     * bearer itself.
     */
    fun member(request: StandInServer.Request): String {
        val bearer = request.bearer.orEmpty()
        return claims(bearer)?.get("memberGuid")?.takeIf { it.isJsonPrimitive }?.asString ?: bearer
    }

    /** The numeric member id claim of a JWT bearer, or null. */
    fun memberId(request: StandInServer.Request): Long? =
        claims(request.bearer.orEmpty())?.get("memberId")?.takeIf { it.isJsonPrimitive }?.asString?.toLongOrNull()

    private fun claims(token: String): JsonObject? = runCatching {
        val parts = token.split(".")
        if (parts.size != 3) return null
        JsonParser.parseString(String(Base64.getUrlDecoder().decode(parts[1]))).asJsonObject
    }.getOrNull()

    /** Every value of each field of a form body (a field sent more than once keeps all its values). */
    fun formAll(request: StandInServer.Request): Map<String, List<String>> = request.body.split("&")
        .filter { it.isNotEmpty() }
        .map { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8") }
        .groupBy({ it.first }, { it.second })

    /** The JSON object body, or an empty object. */
    fun jsonBody(request: StandInServer.Request): JsonObject =
        runCatching { JsonParser.parseString(request.body).asJsonObject }.getOrNull() ?: JsonObject()

    /** A number in [0, range) computed from [seed], the same for the same seed. */
    fun number(seed: String, range: Int): Int = abs(seed.hashCode() % range)

    /** A price (two decimals, 10.00 to 1009.99) computed from [seed]. */
    fun price(seed: String): Double = 10 + number(seed, 100000) / 100.0
}
