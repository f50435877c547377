package standin.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import standin.server.Backend2Replies.authorized
import standin.server.Backend2Replies.badRequest
import standin.server.Backend2Replies.errorPart
import standin.server.Backend2Replies.jsonBody
import standin.server.Backend2Replies.member
import standin.server.Backend2Replies.memberId
import standin.server.Backend2Replies.number
import standin.server.StandInServer.Companion.json
import standin.server.StandInServer.Companion.noContent
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

/**
 * Stand-in server routes (not a real backend) for backend2's services that keep data: activity
 * (referrals), billing (answers unpaid), trial, custom groups (v1 and v2), notes, virtual asset
 * exchanges, the CommonUse queries and the centralized image upload (kept, not served back). All
 * data is kept in memory for the life of the server. Paid status, notes and exchange products come
 * only from a test's own call to this object. Replies carry only what the clients read; where a
 * client reads nothing of a body, the body is an empty object, and where it reads nothing of a
 * list's items, each item is one.
 */
class Backend2StateRoutes : StandInServer.Routes {

    private val ids = AtomicLong(1)

    /** A body or list item whose members no client reads. */
    private val empty = emptyMap<String, Any>()

    /** (appId, guid) of each member marked paid, to the expiry time (epoch millis). */
    private val paid = mutableMapOf<Pair<Int, String>, Long>()

    /** Marks a member paid for an app until [until]; only tests call this. */
    fun markPaid(appId: Int, guid: String, until: Long) = synchronized(this) { paid[appId to guid] = until }

    override fun register(server: StandInServer) {
        activity(server)
        billing(server)
        trial(server)
        customGroup(server)
        customGroup2(server)
        notes(server)
        virtualAssets(server)
        commonUse(server)
        images(server)
    }

    // region activity
    private val referrals = mutableMapOf<Long, MutableMap<String, Long>>()

    private fun activity(server: StandInServer) {
        for (path in listOf("Statistics/ActiveApp/Month/DayCount", "Referral/ReferralCount")) {
            server.route("POST", "/ActivityService/$path", authorized { json(empty) })
        }
        server.route("POST", "/ActivityService/Referral/Request", authorized {
            val body = jsonBody(it)
            val member = body.get("Member").asString
            val referrer = body.get("ReferrerId").asLong
            synchronized(this) {
                val event = referrals.getOrPut(body.get("EventId").asLong) { mutableMapOf() }
                when {
                    referrer == memberId(it) -> badRequest(102, "a member can't refer itself")
                    member in event -> badRequest(101, "bonus already requested")
                    else -> noContent().also { event[member] = referrer }
                }
            }
        })
    }
    // endregion

    // region billing and trial
    private fun billing(server: StandInServer) {
        fun isPaid(appId: Int, guid: String) = synchronized(this) { (paid[appId to guid] ?: 0) > System.currentTimeMillis() }
        fun auth(appId: Int, guid: String): Map<String, Any?> {
            val until = synchronized(this) { paid[appId to guid] }
            return if (until != null && until > System.currentTimeMillis()) {
                mapOf("AuthType" to 1, "AuthExpTime" to "$until", "ResponseCode" to 1, "ResponseMsg" to "")
            } else {
                mapOf("AuthType" to 0, "AuthExpTime" to null, "ResponseCode" to 1, "ResponseMsg" to "")
            }
        }
        server.route("POST", "/BillingService/api/DeveloperPayload", authorized { json(mapOf("id" to ids.getAndIncrement())) })
        server.route("POST", "/BillingService/api/IsPurchasable/(\\d+)", authorized {
            val body = jsonBody(it)
            json(mapOf("isPurchasable" to !isPaid(body.get("AppId").asInt, body.get("Guid").asString)))
        })
        // No store is set up here, so no app has products to sell.
        server.route("POST", "/BillingService/api/IapProductInformation/(\\d+)", authorized { json(emptyList<Any>()) })
        server.route("GET", "/BillingService/api/Auth", authorized {
            val guid = it.query["guid"] ?: return@authorized badRequest(1, "guid is required")
            json(auth(it.query["appId"]?.toIntOrNull() ?: 0, guid))
        })
        server.route("GET", "/BillingService/api/AppAuth", authorized {
            val guid = it.query["guid"] ?: return@authorized badRequest(1, "guid is required")
            json(auth(it.query["queryAppId"]?.toIntOrNull() ?: 0, guid))
        })
        // No store can be asked here, so no receipt is ever verified.
        server.route("POST", "/BillingService/api/(Huawei|Google)/(InApp|Sub)/(Verify|Recovery)", authorized {
            badRequest(201, "${it.pathParams[0]} receipt not verified")
        })
        server.route("GET", "/BillingService/api/AuthByCMoney/(\\d+)", authorized { json(mapOf("autorenewalingByCmoney" to false)) })
        // Nothing has been bought, so every function's history is 0.
        server.route("GET", "/BillingService/api/HistoryCount", authorized {
            val functionIds = it.query["functionIds"] ?: return@authorized badRequest(1, "functionIds is required")
            json(mapOf(functionIds to 0))
        })
    }

    private fun trial(server: StandInServer) {
        for (path in listOf("SetQuotaUsageUse", "SetQuotaTimeUse", "CheckTrialTime", "GetTrialQuota")) {
            server.route("POST", "/TrialService/api/$path", authorized {
                if (it.form["TrialKey"].isNullOrEmpty()) badRequest(1, "TrialKey is required") else json(empty)
            })
        }
    }
    // endregion

    // region custom groups
    private class Group(val docNo: Int, val type: String, var name: String, var stocks: List<String> = emptyList())

    /** (appId, guid) to the member's groups in their order. */
    private val groups = mutableMapOf<Pair<Int, String>, MutableList<Group>>()

    /** The docNo and name of each of a member's groups, in their order. */
    fun customGroups(appId: Int, guid: String): List<Pair<Int, String>> =
        synchronized(this) { groups[appId to guid].orEmpty().map { it.docNo to it.name } }

    private fun customGroup(server: StandInServer) {
        fun form(path: String, answer: (MutableList<Group>, Map<String, String>) -> Any) =
            server.route("POST", "/CustomGroupService/api/$path", authorized {
                val form = it.form
                val owner = (form["AppId"]?.toIntOrNull() ?: 0) to form["Guid"].orEmpty()
                json(synchronized(this) { answer(groups.getOrPut(owner) { mutableListOf() }, form) })
            })
        fun ofType(list: List<Group>, form: Map<String, String>) = list.filter { it.type == form["GroupType"] }
        fun find(list: List<Group>, form: Map<String, String>) = list.find { it.docNo.toString() == form["DocNo"] }
        val noGroup = errorPart(404, "no such group")
        form("GetCustomGroupWithOrder") { list, f -> mapOf("Group" to ofType(list, f).map { empty }) }
        form("GetCustomGroupContent") { list, f -> find(list, f)?.let { mapOf("Stocks" to it.stocks) } ?: noGroup }
        form("GetCustomGroupWithOrderAndList") { _, _ -> empty }
        form("AddCustomGroup") { list, f ->
            val group = Group(ids.getAndIncrement().toInt(), f["GroupType"].orEmpty(), f["DocName"].orEmpty())
            list += group
            empty
        }
        form("UpdateCustomList") { list, f ->
            val group = find(list, f)
            group?.name = f["DocName"].orEmpty()
            group?.stocks = f["Stocks"].orEmpty().split(";").filter(String::isNotEmpty)
            mapOf("IsSuccess" to (group != null))
        }
        form("UpdateCustomGroupName") { list, f -> find(list, f).also { it?.name = f["NewDocName"].orEmpty() }.let { mapOf("IsSuccess" to (it != null)) } }
        form("DeleteCustomGroup") { list, f -> mapOf("IsSuccess" to list.removeAll { it.docNo.toString() == f["DocNo"] }) }
        // OrderInfo maps docNo to its 1-based position; groups it leaves out keep their place after those named.
        form("UpdateCustomGroupOrder") { list, f ->
            val order = JsonParser.parseString(f["OrderInfo"] ?: "{}").asJsonObject.entrySet().associate { it.key to it.value.asInt }
            val sorted = list.sortedBy { order[it.docNo.toString()] ?: Int.MAX_VALUE }
            list.clear()
            list += sorted
            empty
        }
    }

    /** Member to its group documents (by id, in creation order) and its configured order. */
    private val documents = mutableMapOf<String, LinkedHashMap<String, JsonObject>>()
    private val documentOrders = mutableMapOf<String, JsonObject>()

    private fun customGroup2(server: StandInServer) {
        val path = "/CustomGroup/v2/document"
        fun docs(request: StandInServer.Request) = documents.getOrPut(member(request)) { LinkedHashMap() }
        server.route("GET", path, authorized {
            // filter: "key:value" terms joined by ","; a document matches when every term matches.
            val terms = it.query["filter"].orEmpty().split(",").filter { term -> ":" in term }.map { term -> term.substringBefore(":") to term.substringAfter(":") }
            val found = synchronized(this) { docs(it).values.filter { doc -> terms.all { (k, v) -> doc.get(k)?.asString == v } } }
            json(mapOf("documents" to found))
        })
        server.route("GET", "$path/([^/]+)", authorized {
            synchronized(this) { docs(it)[it.pathParams[0]] }?.let { doc -> json(doc) } ?: json(mapOf("message" to "no such document"), 404)
        })
        server.route("POST", path, authorized {
            val id = UUID.randomUUID().toString()
            val doc = jsonBody(it).apply { addProperty("id", id); addProperty("type", "StockGroup") }
            synchronized(this) { docs(it)[id] = doc }
            json(mapOf("id" to id))
        })
        server.route("PUT", "$path/([^/]+)", authorized {
            val id = it.pathParams[0]
            synchronized(this) {
                if (id !in docs(it)) return@authorized json(mapOf("message" to "no such document"), 404)
                docs(it)[id] = jsonBody(it).apply { addProperty("id", id); addProperty("type", "StockGroup") }
            }
            noContent()
        })
        server.route("DELETE", "$path/([^/]+)", authorized {
            synchronized(this) {
                docs(it).remove(it.pathParams[0]) ?: return@authorized json(mapOf("message" to "no such document"), 404)
                documentOrders[member(it)]?.remove(it.pathParams[0])
            }
            noContent()
        })
        server.route("GET", "/CustomGroup/v2/userconfiguration", authorized {
            json(mapOf("documentOrders" to synchronized(this) { documentOrders[member(it)] ?: JsonObject() }))
        })
        server.route("PUT", "/CustomGroup/v2/userconfiguration", authorized {
            val orders = jsonBody(it).getAsJsonObject("documentOrders") ?: return@authorized badRequest(1, "documentOrders is required")
            synchronized(this) { documentOrders[member(it)] = orders }
            noContent()
        })
    }
    // endregion

    // region notes
    /** A note of the notes store; notes are listed newest (highest id) first. */
    class Note(val blogId: Long, val authorId: Long, val tags: List<Long>) {
        var id: Long = 0
    }

    private val noteStore = mutableListOf<Note>()

    /** Adds a note to the store and returns its id; only tests call this. */
    fun addNote(note: Note): Long = synchronized(this) { note.id = ids.getAndIncrement(); noteStore += note; note.id }

    private fun notes(server: StandInServer) {
        fun page(baseNoteId: Long, filter: (Note) -> Boolean): List<Note> = synchronized(this) {
            noteStore.filter { (baseNoteId <= 0 || it.id < baseNoteId) && filter(it) }.sortedByDescending { it.id }
        }
        server.route("POST", "/NotesService/api/GetNotesByTags", authorized {
            val body = jsonBody(it)
            val tags = body.getAsJsonArray("Tags").map { tag -> tag.asLong }
            val notes = page(body.get("BaseNoteId").asLong) { note -> note.tags.any(tags::contains) }
            json(mapOf("Notes" to notes.take(body.get("FetchSize").asInt).map { empty }))
        })
        for (path in listOf("notes", "notes/tags")) server.route("GET", "/NotesService/api/$path", authorized { json(empty) })
        server.route("POST", "/NotesService/api/GetPopularAndPayNotes", authorized {
            val body = jsonBody(it)
            val notes = page(0) { note -> note.blogId == body.get("BlogId").asLong }
            json(mapOf("Notes" to notes.take(body.get("FetchSize").asInt).map { empty }))
        })
        server.route("POST", "/NotesService/api/GetNotesByCoAuthorIds", authorized {
            val body = jsonBody(it)
            val authors = body.getAsJsonArray("CoAuthorIds")?.map { id -> id.asLong } ?: return@authorized badRequest(1, "CoAuthorIds is required")
            val notes = page(body.get("BaseNoteId").asLong) { note -> note.authorId in authors }
            json(mapOf("Notes" to notes.take(body.get("FetchSize").asInt).map { empty }))
        })
    }
    // endregion

    // region virtual assets
    /** groupId to its exchange products (as the clients read them); only tests add products. */
    private val products = mutableMapOf<Int, MutableList<Map<String, Any?>>>()

    /** (appId, guid, exchangeId) to the time of the last exchange. */
    private val exchanges = mutableMapOf<Triple<Int, String, Long>, Long>()

    /** Adds an exchange product to a group and returns its exchange id; only tests call this. */
    fun addExchangeProduct(groupId: Int, name: String, bonus: Int): Long = synchronized(this) {
        ids.getAndIncrement().also { products.getOrPut(groupId) { mutableListOf() } += mapOf("exchangeId" to it, "bonus" to bonus, "name" to name) }
    }

    private fun virtualAssets(server: StandInServer) {
        server.route("GET", "/VirtualAssets/api/Exchange/Group/(\\d+)", authorized {
            json(mapOf("list" to synchronized(this) { products[it.pathParams[0].toInt()].orEmpty().toList() }))
        })
        server.route("POST", "/VirtualAssets/api/Exchange/LastExchangeTime", authorized {
            val body = jsonBody(it)
            val appId = body.get("AppId").asInt
            val guid = body.get("Guid").asString
            val times = synchronized(this) {
                body.getAsJsonArray("ExchangeIds").map { id -> id.asLong }
                    .mapNotNull { id -> exchanges[Triple(appId, guid, id)]?.let { time -> "$id" to time } }.toMap()
            }
            json(mapOf("lastExchangeTime" to times))
        })
        server.route("POST", "/VirtualAssets/api/Exchange/(\\d+)", authorized {
            val body = jsonBody(it)
            val id = it.pathParams[0].toLong()
            synchronized(this) {
                if (products.values.none { list -> list.any { product -> product["exchangeId"] == id } }) {
                    return@authorized badRequest(301, "no such exchange product")
                }
                exchanges[Triple(body.get("AppId").asInt, body.get("Guid").asString, id)] = System.currentTimeMillis()
            }
            noContent()
        })
    }
    // endregion

    // region CommonUse queries
    /** Member to the investment preference it chose. */
    private val preferences = mutableMapOf<String, String>()

    private fun commonUse(server: StandInServer) {
        server.route("POST", "/CommonUseService/graphql", authorized {
            val body = jsonBody(it)
            val query = body.get("query")?.asString.orEmpty()
            val variables = body.getAsJsonObject("variables") ?: JsonObject()
            val data: Pair<String, Any?> = when {
                "historyEvents" in query -> "historyEvents" to empty
                // The chosen preference is kept and comes back as it was sent.
                "updateInvestmentPreference" in query -> {
                    val type = variables.get("type")?.takeUnless { v -> v.isJsonNull }?.asString
                        ?: return@authorized json(mapOf("errors" to listOf(mapOf("message" to "type is required"))))
                    synchronized(this) { preferences[member(it)] = type }
                    "updateInvestmentPreference" to type
                }
                // One item for the preference the member chose, none before it chooses.
                "investmentPreferences" in query -> "investmentPreferences" to listOfNotNull(synchronized(this) { preferences[member(it)] }?.let { empty })
                "remoteConfigLabel" in query -> "remoteConfigLabel" to "group-${number(member(it), 10)}"
                else -> return@authorized json(mapOf("errors" to listOf(mapOf("message" to "unknown query"))))
            }
            json(mapOf("data" to mapOf(data)))
        })
    }
    // endregion

    // region centralized image
    private val images = mutableMapOf<String, ByteArray>()

    /** The bytes uploaded under [url], or null. */
    fun uploadedImage(url: String): ByteArray? = synchronized(this) { images[url] }

    private fun images(server: StandInServer) {
        server.route("POST", "/centralizedImage/v1/upload/([^/]+)/([^/]+)", authorized {
            val part = imagePart(it) ?: return@authorized badRequest(1, "image part is required")
            val url = "${server.url}centralizedImage/v1/image/${it.pathParams[0]}/${it.pathParams[1]}/${ids.getAndIncrement()}/${part.first}"
            synchronized(this) { images[url] = part.second }
            json(mapOf("url" to url))
        })
    }

    /** The file name and bytes of the multipart part named "image". */
    private fun imagePart(request: StandInServer.Request): Pair<String, ByteArray>? {
        val boundary = request.headers["content-type"]?.substringAfter("boundary=", "")?.takeIf { it.isNotEmpty() } ?: return null
        val text = String(request.bytes, Charsets.ISO_8859_1)
        val part = text.split("--$boundary").firstOrNull { "name=\"image\"" in it.substringBefore("\r\n\r\n") } ?: return null
        val name = Regex("filename=\"([^\"]*)\"").find(part)?.groupValues?.get(1) ?: "image"
        val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        return name to content.toByteArray(Charsets.ISO_8859_1)
    }
    // endregion
}
