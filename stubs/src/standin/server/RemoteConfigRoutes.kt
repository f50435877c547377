package standin.server

import com.google.gson.JsonParser
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in remote config server (not Firebase's): GET /remoteConfig answers the values held in memory as a JSON
 * object of key -> string value, which the Firebase Remote Config stand-in fetches. A test sets [values]; a run
 * sets keys with PUT /remoteConfig and a JSON object body.
 */
class RemoteConfigRoutes : StandInServer.Routes {

    val values: MutableMap<String, String> = ConcurrentHashMap()

    override fun register(server: StandInServer) {
        server.route("GET", "/remoteConfig") { StandInServer.json(values) }
        server.route("PUT", "/remoteConfig") { request ->
            JsonParser.parseString(request.body).asJsonObject.entrySet().forEach { (key, value) ->
                values[key] = if (value.isJsonPrimitive) value.asString else value.toString()
            }
            StandInServer.json(values)
        }
    }
}
