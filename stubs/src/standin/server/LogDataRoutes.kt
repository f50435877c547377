package standin.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in log data server (not the real one): POST /logDataRecords takes a report of API-call logs,
 * `{"cmlogs":[...]}`, and keeps every report it accepted in memory, in arrival order.
 */
class LogDataRoutes : StandInServer.Routes {

    /** The reports received, each as its JSON body. */
    val reports: MutableList<JsonObject> = CopyOnWriteArrayList()

    override fun register(server: StandInServer) {
        server.route("POST", "/logDataRecords") { request ->
            val report = runCatching { JsonParser.parseString(request.body).asJsonObject }.getOrNull()
            val logs = report?.get("cmlogs")
            if (logs == null || !logs.isJsonArray) {
                StandInServer.json(mapOf("message" to "cmlogs is required"), 400)
            } else {
                reports += report
                StandInServer.json(mapOf("received" to logs.asJsonArray.size()))
            }
        }
    }
}
