package standin.server

import standin.server.Backend2Replies.authorized
import standin.server.Backend2Replies.badRequest
import standin.server.Backend2Replies.errorPart
import standin.server.Backend2Replies.formAll
import standin.server.Backend2Replies.jsonBody
import standin.server.Backend2Replies.number
import standin.server.Backend2Replies.price
import standin.server.StandInServer.Companion.json
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * Stand-in server routes (not a real backend) for backend2's market-data services: chipk, dtno,
 * emilystock, realtimeaftermarket, the stock searches of customgroup and customgroup2, the video
 * channel, crm's live chat and crawlsetting. They keep no data: every answer is computed from the
 * request (the codes asked for come back with numbers computed from them), so the same request
 * gets the same answer. A required value left out gets the backend's error part. Replies carry only
 * what the clients read; where a client reads nothing of a body, the body is an empty object, and
 * where it reads nothing of a list's items, each item is one.
 */
class Backend2MarketRoutes : StandInServer.Routes {

    /** A body or list item whose members no client reads. */
    private val empty = emptyMap<String, Any>()

    override fun register(server: StandInServer) {
        chipK(server)
        dtno(server)
        emily(server)
        realTime(server)
        searches(server)
        server.route("GET", "/api/v1/VideoChannel/([^/]+)/videos") { videos(it) }
        server.route("POST", "/CRM/livechat", authorized {
            val isPro = jsonBody(it).get("isPro")?.asBoolean ?: return@authorized badRequest(1, "isPro is required")
            json(mapOf("liveChatUrl" to "${server.url}CRM/livechat/room/${number(it.bearer!!, 100000)}?pro=$isPro"))
        })
        for (bank in listOf("cathay", "taishin")) {
            server.route("POST", "/CrawlSettingService/${bank}castatus", authorized {
                val key = jsonBody(it).get("userInfoKey")?.asString
                if (key.isNullOrEmpty()) badRequest(1, "userInfoKey is required")
                // No bank certificate is ever set up here, so each user's status is "none".
                else json("$bank:$key:none")
            })
        }
    }

    /** A DTNO table: the titles, then [rows] rows whose first columns are [keys] and whose last is computed. */
    private fun table(titles: List<String>, rows: Int, keys: (Int) -> List<String>): Map<String, Any> = mapOf(
        "Title" to titles,
        "Data" to (0 until rows).map { row -> keys(row).let { it + "%.2f".format(price(it.joinToString("|"))) } }
    )

    private fun chipK(server: StandInServer) {
        fun form(path: String, answer: (Map<String, String>) -> Any) = server.route("POST", "/ChipKService/api/$path", authorized {
            val form = it.form
            if (form["AppId"] == null) badRequest(1, "AppId is required") else json(answer(form))
        })
        form("Data") { table(listOf("CommKey", "P21", "Value"), 1) { _ -> listOf(it["CommKey"].orEmpty(), it["P21"].orEmpty()) } }
        for (index in listOf("ForeignInvestment", "Main", "Funded")) {
            form("Index/$index") { f -> table(listOf("Tick", "Value"), f["Ticks"]?.toIntOrNull() ?: 0) { listOf("$index-$it") } }
        }
        form("International/KData") { f -> if (f["ItemId"].isNullOrEmpty()) errorPart(2, "ItemId is required") else empty }
        form("CreditRate") { table(listOf("Date", "Value"), 1) { _ -> listOf(LocalDate.now(ZoneOffset.UTC).toString()) } }
        form("Index/CalculateRate") { f -> table(listOf("CommKey", "TimeRange", "Value"), 1) { listOf(f["CommKey"].orEmpty(), f["TimeRange"].orEmpty()) } }
        form("Index/KData") { f -> table(listOf("CommKey", "Index", "Value"), f["TimeRange"]?.toIntOrNull() ?: 0) { listOf(f["CommKey"].orEmpty(), "$it") } }
        form("ChipKData") { f -> table(listOf("Params", "FundId", "Value"), 1) { listOf(f["Params"].orEmpty(), f["FundId"].orEmpty()) } }
        form("OfficialStockPick/Data") { empty }
        form("OfficialStockPick/Title") { f -> (1..3).map { "${f["P21"]}-$it" } }
        form("FutureDayTrade/IndexAnalysis") { empty }
    }

    private fun dtno(server: StandInServer) {
        server.route("POST", "/DtnoService/api/KLine/GetKLine", authorized {
            val form = it.form
            val commKey = form["Commkey"] ?: return@authorized badRequest(1, "Commkey is required")
            // One row a bar, as many bars as asked.
            json(table(listOf("Bar", "Value"), form["Number"]?.toIntOrNull() ?: 0) { bar -> listOf("$commKey-$bar") })
        })
        server.route("POST", "/DtnoService/api/HistoryData/GetLatestBasicInfo", authorized {
            val keys = it.form["Commkeys"]?.split(",")?.filter(String::isNotEmpty).orEmpty()
            if (keys.isEmpty()) badRequest(1, "Commkeys is required") else json(empty)
        })
    }

    private fun emily(server: StandInServer) {
        fun form(path: String, answer: (Map<String, List<String>>) -> Any) = server.route("POST", "/EmilyStockService/api/$path", authorized {
            val form = formAll(it)
            if (form["MemberId"] == null) badRequest(1, "MemberId is required") else json(answer(form))
        })
        for (path in listOf("GetEmilyCommKeys", "GetStockInfos", "GetFilterCondition", "GetTrafficLightRecord")) form(path) { empty }
        form("GetTargetStockInfos") { f -> if (f["ComKeyList"].isNullOrEmpty()) errorPart(2, "ComKeyList is required") else empty }
        form("GetTargetConstitution") { f -> if (f["ComKey"]?.first().isNullOrEmpty()) errorPart(2, "ComKey is required") else empty }
    }

    private fun realTime(server: StandInServer) {
        fun get(path: String, answer: (Map<String, String>) -> Any) =
            server.route("GET", "/RealTimeAfterMarketService/api/$path", authorized { json(answer(it.query)) })
        fun ticks(query: Map<String, String>): Any = if (query["CommKey"].isNullOrEmpty()) errorPart(3, "CommKey is required") else empty
        // Two commodities an area.
        get("CommList") { q -> q["Areas"].orEmpty().split(",").filter(String::isNotEmpty).flatMap { listOf(empty, empty) } }
        get("NewTickInfo") { q -> if (q["CommKeys"].isNullOrEmpty()) errorPart(3, "CommKeys is required") else empty }
        get("SingleStockNewTick", ::ticks)
        get("MarketNewTick", ::ticks)
        get("InternationalNewTick", ::ticks)
        get("Dtno") { q ->
            table(listOf("Dtno", "ParamStr", "AssignSpid", "KeyMap", "FilterNo", "Value"), 1) {
                listOf(q["Dtno"].orEmpty(), q["ParamStr"].orEmpty(), q["AssignSpid"].orEmpty(), q["KeyMap"].orEmpty(), q["FilterNo"].orEmpty())
            }
        }
        for (path in listOf("AfterHoursTime", "IsInTradeDay")) get(path) { empty }
        // Three matches for a key, none for an empty one.
        get("SearchStock") { q -> if (q["QueryKey"].isNullOrEmpty()) emptyList() else listOf(empty, empty, empty) }
        get("SearchUsStock") { q -> if (q["QueryKey"].isNullOrEmpty()) emptyList() else listOf(empty) }
        get("StockDealDetail", ::ticks)
        get("StocksInIndex", ::ticks)
    }

    private fun searches(server: StandInServer) {
        server.route("POST", "/CustomGroupService/api/SearchStocks", authorized {
            val title = jsonBody(it).get("SearchTitle")?.asString
            if (title.isNullOrEmpty()) badRequest(4, "SearchTitle is required") else json(empty)
        })
        server.route("POST", "/CustomGroup/v2/search", authorized {
            val keyword = jsonBody(it).get("keyword")?.asString.orEmpty()
            json(listOf(mapOf("id" to keyword, "name" to "$keyword (${it.headers["accept-language"]})", "marketType" to 2, "type" to 90)))
        })
        server.route("POST", "/CustomGroup/v2/search/marketType", authorized {
            val body = jsonBody(it)
            val keyword = body.get("keyword")?.asString.orEmpty()
            json(body.getAsJsonArray("marketTypes")?.flatMap { market ->
                val marketType = market.asJsonObject.get("marketType").asInt
                market.asJsonObject.getAsJsonArray("types").map { type ->
                    mapOf("id" to "$keyword-$marketType-${type.asInt}", "name" to keyword, "marketType" to marketType, "type" to type.asInt)
                }
            }.orEmpty())
        })
    }

    /** The channel's newest videos, [amount] of them (10 when not asked); amount below 1 is an error. */
    private fun videos(request: StandInServer.Request): StandInServer.Response {
        val amount = request.query["amount"]?.toIntOrNull() ?: 10
        if (amount < 1) return json(errorPart(5, "amount must be at least 1"))
        return json(List(amount) { empty })
    }
}
