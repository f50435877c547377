package standin.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * Stand-in server (not a real backend): one local HTTP server in place of every server the code calls, which
 * can't be had here. Each area's routes live in their own file and keep their data in memory, computed from the
 * requests. Runs set the system property [URL_PROPERTY] to [url] so the code's server URLs point here.
 */
class StandInServer(port: Int = 0) {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val routes = mutableListOf<Route>()

    /** Every area's routes; each file adds itself here. */
    private val areas: List<Routes> = listOf(
        MemberRoutes(),
        Backend2MarketRoutes(),
        Backend2StateRoutes(),
        LogDataRoutes(),
        ImageUploadRoutes(),
        RemoteConfigRoutes(),
        KnowledgeKingRoutes(),
    )

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        areas.forEach { it.register(this) }
        server.createContext("/") { exchange -> dispatch(exchange) }
    }

    fun <T : Routes> area(type: Class<T>): T = areas.filterIsInstance(type).first()

    fun route(method: String, path: String, handler: (Request) -> Response) {
        routes += Route(method, Regex(path), handler)
    }

    /** Starts the server and points the code's server URLs at it. */
    fun start(): StandInServer {
        server.start()
        System.setProperty(URL_PROPERTY, url)
        return this
    }

    fun stop() {
        System.clearProperty(URL_PROPERTY)
        server.stop(0)
    }

    private fun dispatch(exchange: HttpExchange) {
        val response = try {
            val path = exchange.requestURI.rawPath
            val route = routes.firstOrNull { it.method == exchange.requestMethod && it.path.matches(path) }
            if (route == null) {
                Response(404, """{"message":"no route ${exchange.requestMethod} $path"}""")
            } else {
                route.handler(Request(exchange, route.path.matchEntire(path)!!.groupValues.drop(1)))
            }
        } catch (e: Exception) {
            Response(500, gson.toJson(mapOf("message" to e.toString())))
        }
        val bytes = response.body.toByteArray()
        exchange.responseHeaders.add("Content-Type", response.contentType)
        exchange.sendResponseHeaders(response.code, if (response.code == 204 || bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty() && response.code != 204) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    private class Route(val method: String, val path: Regex, val handler: (Request) -> Response)

    /** One area's routes. */
    interface Routes {
        fun register(server: StandInServer)
    }

    class Request(exchange: HttpExchange, val pathParams: List<String>) {
        val method: String = exchange.requestMethod
        val headers: Map<String, String> = exchange.requestHeaders.mapValues { it.value.joinToString(",") }
            .mapKeys { it.key.lowercase() }
        val query: Map<String, String> = parse(exchange.requestURI.rawQuery)
        val bytes: ByteArray = exchange.requestBody.readBytes()
        val body: String get() = String(bytes)

        /** The bearer token of the Authorization header, or null. */
        val bearer: String? get() = headers["authorization"]?.removePrefix("Bearer")?.trim()?.takeIf { it.isNotEmpty() }

        /** Form fields of an application/x-www-form-urlencoded body. */
        val form: Map<String, String> get() = parse(body)

        fun <T> json(type: Class<T>): T = gson.fromJson(body, type)

        private fun parse(raw: String?): Map<String, String> = raw.orEmpty().split("&").filter { it.isNotEmpty() }
            .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8") }
    }

    class Response(val code: Int, val body: String = "", val contentType: String = "application/json; charset=utf-8")

    companion object {
        /** The system property that points the code's server URLs at a base URL (ending in '/'). */
        const val URL_PROPERTY = "privovio.server.url"

        val gson: Gson = GsonBuilder().create()

        fun json(value: Any?, code: Int = 200) = Response(code, gson.toJson(value))

        fun noContent() = Response(204)

        @JvmStatic
        fun main(args: Array<String>) {
            val server = StandInServer(args.firstOrNull()?.toInt() ?: 8080).start()
            println("stand-in server at ${server.url}")
        }
    }
}
