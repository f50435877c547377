package standin.server

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in image upload server (not the real one): PUT /upload takes a multipart/form-data body with a `file`
 * part and a bearer token, keeps the file in memory and answers `{"sourceUrl": <url of the stored image>}`;
 * GET /images/<name> serves a stored image back.
 */
class ImageUploadRoutes : StandInServer.Routes {

    /** The stored images by their name (the last segment of their url). */
    val images: MutableMap<String, ByteArray> = ConcurrentHashMap()

    override fun register(server: StandInServer) {
        server.route("PUT", "/upload") { request ->
            val boundary = request.headers["content-type"]?.substringAfter("boundary=", "")?.trim('"')
            val file = boundary?.takeIf { it.isNotEmpty() }?.let { filePart(request.bytes, it) }
            when {
                request.bearer == null -> StandInServer.json(mapOf("message" to "unauthorized"), 401)
                file == null -> StandInServer.json(mapOf("message" to "a file part is required"), 400)
                else -> {
                    val name = UUID.randomUUID().toString() + "_" + file.first
                    images[name] = file.second
                    StandInServer.json(mapOf("sourceUrl" to server.url + "images/" + name), 201)
                }
            }
        }
        server.route("GET", "/images/([^/]+)") { request ->
            images[request.pathParams[0]]?.let { StandInServer.Response(200, contentType = "application/octet-stream", bytes = it) }
                ?: StandInServer.json(mapOf("message" to "no such image"), 404)
        }
    }

    /** The file name and bytes of the part named `file`, or null. */
    private fun filePart(body: ByteArray, boundary: String): Pair<String, ByteArray>? {
        // ISO-8859-1 maps each byte to one char, so indexes in the text are indexes in the bytes
        val text = String(body, Charsets.ISO_8859_1)
        return text.split("--$boundary").asSequence()
            .map { it.removePrefix("\r\n") }
            .filter { it.contains("\r\n\r\n") }
            .map { it.substringBefore("\r\n\r\n") to it.substringAfter("\r\n\r\n").removeSuffix("\r\n") }
            .filter { (headers, _) -> Regex("""name="file"""").containsMatchIn(headers) }
            .map { (headers, content) ->
                val fileName = Regex("""filename="([^"]*)"""").find(headers)?.groupValues?.get(1) ?: "file"
                fileName to content.toByteArray(Charsets.ISO_8859_1)
            }
            .firstOrNull()
    }
}
