// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig), which is not on
// Maven Central. It does the work locally: defaults read from the XML resource given to setDefaultsAsync, values
// fetched from the stand-in server (GET <privovio.server.url>remoteConfig, a JSON object of key -> value) and made
// active by activate(). With no privovio.server.url set a fetch fails, and the active values and defaults stay.
// Values live in memory, one instance per Application. Tasks are the real com.google.android.gms.tasks ones.
package com.google.firebase.remoteconfig

import android.app.Application
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.JsonParser
import org.xmlpull.v1.XmlPullParser
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Callable
import java.util.concurrent.Executors

class FirebaseRemoteConfig private constructor(private val context: Context) {

    // written on the background thread only (see async), read from any thread
    @Volatile private var settings = FirebaseRemoteConfigSettings.Builder().build()
    @Volatile private var defaults: Map<String, String> = emptyMap()
    /**
     * Lost when the process ends, unlike the real client, which keeps activated values on disk and
     * loads them at start.
     */
    @Volatile private var active: Map<String, String> = emptyMap()
    private var activeFetchTime = 0L
    private var fetched: Map<String, String>? = null
    private var fetchTime = 0L

    /** Clears the defaults, the fetched and the active values, and the settings. */
    fun reset(): Task<Void?> = async {
        settings = FirebaseRemoteConfigSettings.Builder().build()
        defaults = emptyMap()
        active = emptyMap()
        activeFetchTime = 0L
        fetched = null
        fetchTime = 0L
        null
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = async {
        this.settings = settings
        null
    }

    /** Replaces the defaults with the `<defaultsMap><entry><key/><value/></entry>...` of an XML resource. */
    fun setDefaultsAsync(resourceId: Int): Task<Void?> = async {
        defaults = readDefaults(resourceId)
        null
    }

    /** Fetches with the minimum interval of the settings. */
    private fun fetch(): Task<Void?> = fetch(settings.minimumFetchIntervalInSeconds)

    /**
     * Fetches the values from the server, unless the last fetch is younger than [minimumFetchIntervalInSeconds];
     * fetched values become active on [activate].
     */
    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void?> = async {
        val now = System.currentTimeMillis()
        if (fetched == null || now - fetchTime >= minimumFetchIntervalInSeconds * 1000) {
            fetched = download()
            fetchTime = now
        }
        null
    }

    /** Makes the last fetched values active; true when they were newer than the active ones. */
    fun activate(): Task<Boolean> = async {
        val values = fetched
        if (values == null || fetchTime <= activeFetchTime) {
            false
        } else {
            active = values
            activeFetchTime = fetchTime
            true
        }
    }

    fun fetchAndActivate(): Task<Boolean> =
        fetch().continueWithTask(executor) { if (it.isSuccessful) activate() else Tasks.forException(it.exception!!) }

    fun getString(key: String): String = value(key) { it } ?: DEFAULT_VALUE_FOR_STRING

    fun getLong(key: String): Long = value(key) { it.trim().toLongOrNull() } ?: DEFAULT_VALUE_FOR_LONG

    fun getDouble(key: String): Double = value(key) { it.trim().toDoubleOrNull() } ?: DEFAULT_VALUE_FOR_DOUBLE

    fun getBoolean(key: String): Boolean = value(key) {
        when {
            TRUE.matches(it) -> true
            FALSE.matches(it) -> false
            else -> null
        }
    } ?: DEFAULT_VALUE_FOR_BOOLEAN

    /** The active value of [key] when it converts, else the default's, else null. */
    private fun <T> value(key: String, convert: (String) -> T?): T? =
        active[key]?.let(convert) ?: defaults[key]?.let(convert)

    /** Runs [block] on the one background thread, in call order. */
    private fun <T> async(block: () -> T): Task<T> = Tasks.call(executor, Callable { block() })

    private fun download(): Map<String, String> {
        val base = System.getProperty("privovio.server.url") ?: throw IOException("No remote config server reachable")
        val timeout = (settings.fetchTimeoutInSeconds * 1000).toInt()
        val connection = URL(base + "remoteConfig").openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = timeout
            connection.readTimeout = timeout
            if (connection.responseCode != 200) throw IOException("Fetch failed: HTTP ${connection.responseCode}")
            val body = connection.inputStream.bufferedReader().use { it.readText() }
            return JsonParser.parseString(body).asJsonObject.entrySet()
                .associate { (key, value) -> key to if (value.isJsonPrimitive) value.asString else value.toString() }
        } finally {
            connection.disconnect()
        }
    }

    private fun readDefaults(resourceId: Int): Map<String, String> {
        val values = mutableMapOf<String, String>()
        val parser = context.resources.getXml(resourceId)
        var tag: String? = null
        var key: String? = null
        var value: String? = null
        try {
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> tag = parser.name
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = parser.text.trim()
                        "value" -> value = parser.text
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "entry") {
                            key?.let { values[it] = value ?: "" }
                            key = null
                            value = null
                        }
                        tag = null
                    }
                }
            }
        } finally {
            parser.close()
        }
        return values
    }

    companion object {
        private const val DEFAULT_VALUE_FOR_STRING = ""
        private const val DEFAULT_VALUE_FOR_LONG = 0L
        private const val DEFAULT_VALUE_FOR_DOUBLE = 0.0
        private const val DEFAULT_VALUE_FOR_BOOLEAN = false

        private val TRUE = Regex("^(1|true|t|yes|y|on)$", RegexOption.IGNORE_CASE)
        private val FALSE = Regex("^(0|false|f|no|n|off|)$", RegexOption.IGNORE_CASE)

        private val executor = Executors.newSingleThreadExecutor { Thread(it, "remote-config-stand-in").apply { isDaemon = true } }

        private var instance: FirebaseRemoteConfig? = null

        /** The instance of the running Application (a new Application gets a new, empty one). */
        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseRemoteConfig {
            val application = currentApplication()
            return instance?.takeIf { it.context === application } ?: FirebaseRemoteConfig(application).also { instance = it }
        }

        /** The running Application, as Firebase's own init provider would have captured it. */
        private fun currentApplication(): Application =
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
    }
}
