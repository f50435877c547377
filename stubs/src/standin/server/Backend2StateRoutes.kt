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
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

/**
 * Stand-in server routes (not a real backend) for backend2's services that keep data: activity
 * (active days, referrals), billing (answers unpaid), trial (no trial), custom groups (v1 and v2),
 * notes, virtual asset exchanges, the CommonUse queries and the centralized image upload (kept, not
 * served back). All data
 * is kept in memory for the life of the server. Paid status, trials, notes and exchange products
 * come only from a test's own call to this object.
 */
class Backend2StateRoutes : StandInServer.Routes {

    private val ids = AtomicLong(1)

    /** (appId, guid) of each member marked paid, to the expiry time (epoch millis). */
    private val paid = mutableMapOf<Pair<Int, String>, Long>()

    /** (appId, guid, trialKey) to the quota left (uses or seconds). */
    private val trials = mutableMapOf<Triple<Int, String, String>, Int>()

    /** Marks a member paid for an app until [until]; only tests call this. */
    fun markPaid(appId: Int, guid: String, until: Long) = synchronized(this) { paid[appId to guid] = until }

    /** Gives a member [quota] of a trial; only tests call this. */
    fun grantTrial(appId: Int, guid: String, trialKey: String, quota: Int) = synchronized(this) { trials[Triple(appId, guid, trialKey)] = quota }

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
    private val activeDays = mutableMapOf<Pair<Int, String>, MutableSet<LocalDate>>()
    private val referrals = mutableMapOf<Long, MutableMap<String, Long>>()

    private fun activity(server: StandInServer) {
        // Each ask counts today as an active day of the member; the answer is this month's count.
        server.route("POST", "/ActivityService/Statistics/ActiveApp/Month/DayCount", authorized {
            val body = jsonBody(it)
            val today = LocalDate.now(ZoneOffset.UTC)
            val days = synchronized(this) {
                activeDays.getOrPut(body.get("AppId").asInt to body.get("Guid").asString) { mutableSetOf() }.apply { add(today) }
                    .count { day -> day.year == today.year && day.month == today.month }
            }
            json(mapOf("dayCount" to days))
        })
        // The members who named the asking member (by the memberId of its bearer) as referrer.
        server.route("POST", "/ActivityService/Referral/ReferralCount", authorized {
            val eventId = jsonBody(it).get("EventId").asLong
            val me = memberId(it)
            json(mapOf("count" to synchronized(this) { referrals[eventId].orEmpty().values.count { referrer -> referrer == me } }))
        })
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
        fun form(path: String, answer: (Triple<Int, String, String>, Map<String, String>) -> Any) =
            server.route("POST", "/TrialService/api/$path", authorized {
                val form = it.form
                val key = Triple(form["AppId"]?.toIntOrNull() ?: 0, form["Guid"].orEmpty(), form["TrialKey"].orEmpty())
                if (key.third.isEmpty()) badRequest(1, "TrialKey is required") else json(synchronized(this) { answer(key, form) })
            })
        fun use(key: Triple<Int, String, String>, amount: Int): Map<String, Any> {
            val left = trials[key] ?: 0
            if (left < amount) return mapOf("IsSuccess" to false, "RemainQuota" to left)
            trials[key] = left - amount
            return mapOf("IsSuccess" to true, "RemainQuota" to left - amount)
        }
        form("SetQuotaUsageUse") { key, _ -> use(key, 1) }
        form("SetQuotaTimeUse") { key, f -> use(key, f["QuotaUsed"]?.toIntOrNull() ?: 0) }
        form("CheckTrialTime") { key, _ -> (trials[key] ?: 0).let { mapOf("IsInTrial" to (it > 0), "RemainSeconds" to it) } }
        form("GetTrialQuota") { key, _ -> mapOf("RemainQuota" to (trials[key] ?: 0)) }
    }
    // endregion

    // region custom groups
    private class Group(val docNo: Int, val type: String, var name: String, var stocks: List<String> = emptyList())

    /** (appId, guid) to the member's groups in their order. */
    private val groups = mutableMapOf<Pair<Int, String>, MutableList<Group>>()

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
        form("GetCustomGroupWithOrder") { list, f ->
            mapOf("Group" to ofType(list, f).mapIndexed { i, g -> mapOf("DocNo" to g.docNo, "DocName" to g.name, "Order" to i + 1) })
        }
        form("GetCustomGroupContent") { list, f -> find(list, f)?.let { mapOf("Stocks" to it.stocks) } ?: noGroup }
        form("GetCustomGroupWithOrderAndList") { list, f ->
            mapOf("Group" to ofType(list, f).mapIndexed { i, g -> mapOf("DocNo" to g.docNo, "DocName" to g.name, "Order" to i + 1, "Stocks" to g.stocks) })
        }
        form("AddCustomGroup") { list, f ->
            val group = Group(ids.getAndIncrement().toInt(), f["GroupType"].orEmpty(), f["DocName"].orEmpty())
            list += group
            mapOf("DocNo" to group.docNo, "DocName" to group.name)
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
            mapOf("IsSuccess" to true)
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
    /** A note of the notes store. [time] is epoch millis; notes are listed newest (highest id) first. */
    class Note(val blogId: Long, val authorId: Long, val tags: List<Long>, val title: String, val isPay: Boolean, val time: Long) {
        var id: Long = 0
    }

    private val noteStore = mutableListOf<Note>()

    /** Adds a note to the store and returns its id; only tests call this. */
    fun addNote(note: Note): Long = synchronized(this) { note.id = ids.getAndIncrement(); noteStore += note; note.id }

    private fun notes(server: StandInServer) {
        fun page(baseNoteId: Long, fetchDay: Int?, filter: (Note) -> Boolean): List<Note> = synchronized(this) {
            val since = fetchDay?.let { System.currentTimeMillis() - it * 86_400_000L } ?: Long.MIN_VALUE
            noteStore.filter { (baseNoteId <= 0 || it.id < baseNoteId) && it.time >= since && filter(it) }.sortedByDescending { it.id }
        }
        fun plain(note: Note) = mapOf("NoteId" to note.id, "Title" to note.title, "Tags" to note.tags)
        server.route("POST", "/NotesService/api/GetNotesByTags", authorized {
            val body = jsonBody(it)
            val tags = body.getAsJsonArray("Tags").map { tag -> tag.asLong }
            json(mapOf("Notes" to page(body.get("BaseNoteId").asLong, body.get("FetchDay").asInt) { note -> note.tags.any(tags::contains) }.map(::plain)))
        })
        server.route("GET", "/NotesService/api/notes", authorized {
            val q = it.query
            val notes = page(q["noteId"]?.toLongOrNull() ?: 0, q["fetchDay"]?.toIntOrNull()) { note ->
                note.blogId.toString() == q["blogId"] && (q["hasPayNotes"] == "true" || !note.isPay)
            }
            json(mapOf("Notes" to notes.take(q["fetchSize"]?.toIntOrNull() ?: 0).map(::plain)))
        })
        server.route("GET", "/NotesService/api/notes/tags", authorized {
            val q = it.query
            val tags = q["tags"].orEmpty().split(",").mapNotNull(String::toLongOrNull)
            val notes = page(q["noteId"]?.toLongOrNull() ?: 0, q["fetchDay"]?.toIntOrNull()) { note ->
                note.tags.any(tags::contains) && (q["hasPayNotes"] == "true" || !note.isPay)
            }
            json(mapOf("Notes" to notes.take(q["fetchSize"]?.toIntOrNull() ?: 0).map(::plain)))
        })
        // The blog's pay notes first, then its free ones, newest first within each.
        server.route("POST", "/NotesService/api/GetPopularAndPayNotes", authorized {
            val body = jsonBody(it)
            val notes = page(0, null) { note -> note.blogId == body.get("BlogId").asLong }.sortedByDescending { note -> note.isPay }
            json(mapOf("Notes" to notes.take(body.get("FetchSize").asInt).map { note -> mapOf("NoteId" to note.id, "Title" to note.title, "IsPay" to note.isPay) }))
        })
        server.route("POST", "/NotesService/api/GetNotesByCoAuthorIds", authorized {
            val body = jsonBody(it)
            val authors = body.getAsJsonArray("CoAuthorIds")?.map { id -> id.asLong } ?: return@authorized badRequest(1, "CoAuthorIds is required")
            val notes = page(body.get("BaseNoteId").asLong, null) { note -> note.authorId in authors }
            json(mapOf("Notes" to notes.take(body.get("FetchSize").asInt).map { note -> mapOf("NoteId" to note.id, "Title" to note.title, "CoAuthorId" to note.authorId) }))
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
    private val preferences = mutableMapOf<String, String>()

    private fun commonUse(server: StandInServer) {
        val types = listOf("LongTerm", "ShortTerm", "DayTrade")
        val pageSize = 10
        server.route("POST", "/CommonUseService/graphql", authorized {
            val body = jsonBody(it)
            val query = body.get("query")?.asString.orEmpty()
            val variables = body.getAsJsonObject("variables") ?: JsonObject()
            val me = member(it)
            val data: Pair<String, Any?> = when {
                "historyEvents" in query -> {
                    // Two events a commodity, a day apart; endCursor is the index of the next page.
                    val events = variables.getAsJsonArray("commodityIds")?.flatMap { id ->
                        (0 until 2).map { n -> mapOf("commodityId" to id.asString, "time" to number(id.asString, 1000) * 86_400_000L - n * 86_400_000L, "title" to "${id.asString} event $n") }
                    }.orEmpty()
                    val from = variables.get("endCursor")?.takeUnless { v -> v.isJsonNull }?.asString?.toIntOrNull() ?: 0
                    val next = (from + pageSize).takeIf { n -> n < events.size }
                    "historyEvents" to mapOf("events" to events.drop(from).take(pageSize), "endCursor" to next?.toString())
                }
                "updateInvestmentPreference" in query -> {
                    val type = variables.get("type")?.asString
                    if (type !in types) return@authorized json(mapOf("errors" to listOf(mapOf("message" to "unknown type $type"))))
                    synchronized(this) { preferences[me] = type!! }
                    "updateInvestmentPreference" to type
                }
                "investmentPreferences" in query -> {
                    val chosen = synchronized(this) { preferences[me] }
                    "investmentPreferences" to types.map { type -> mapOf("type" to type, "isSelected" to (type == chosen)) }
                }
                "remoteConfigLabel" in query -> "remoteConfigLabel" to "group-${number(me, 10)}"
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
