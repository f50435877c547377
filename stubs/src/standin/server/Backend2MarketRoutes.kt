package standin.server

import standin.server.Backend2Replies.authorized
import standin.server.Backend2Replies.badRequest
import standin.server.Backend2Replies.errorPart
import standin.server.Backend2Replies.formAll
import standin.server.Backend2Replies.jsonBody
import standin.server.Backend2Replies.number
import standin.server.Backend2Replies.price
import standin.server.StandInServer.Companion.json
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * Stand-in server routes (not a real backend) for backend2's market-data services: chipk, dtno,
 * emilystock, realtimeaftermarket, the stock searches of customgroup and customgroup2, the video
 * channel, crm's live chat and crawlsetting. They keep no data: every answer is computed from the
 * request (the codes asked for come back with numbers computed from them), so the same request
 * gets the same answer. A required value left out gets the backend's error part.
 */
class Backend2MarketRoutes : StandInServer.Routes {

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
        form("International/KData") { f ->
            val item = "${f["ProductType"]}-${f["ItemId"]}"
            mapOf("Ticks" to (0 until 5).map { tick ->
                val open = price("$item-$tick")
                mapOf("Time" to tick * 86_400_000L, "Open" to open, "High" to open + 1, "Low" to open - 1, "Close" to price("$item-$tick-close"))
            })
        }
        form("CreditRate") { table(listOf("Date", "Value"), 1) { _ -> listOf(LocalDate.now(ZoneOffset.UTC).toString()) } }
        form("Index/CalculateRate") { f -> table(listOf("CommKey", "TimeRange", "Value"), 1) { listOf(f["CommKey"].orEmpty(), f["TimeRange"].orEmpty()) } }
        form("Index/KData") { f -> table(listOf("CommKey", "Index", "Value"), f["TimeRange"]?.toIntOrNull() ?: 0) { listOf(f["CommKey"].orEmpty(), "$it") } }
        form("ChipKData") { f -> table(listOf("CommKey", "StockId", "Value"), 1) { listOf(f["CommKey"].orEmpty(), f["StockId"].orEmpty()) } }
        form("OfficialStockPick/Data") { f ->
            mapOf("CommKeys" to (0 until 3).map { "%04d".format(1000 + number("${f["OfficialIndex"]}-${f["ItemId"]}-$it", 9000)) })
        }
        form("OfficialStockPick/Title") { f -> (1..3).map { "${f["P21"]}-$it" } }
        form("FutureDayTrade/IndexAnalysis") { table(listOf("Date", "Value"), 1) { _ -> listOf(LocalDate.now(ZoneOffset.UTC).toString()) } }
    }

    private fun dtno(server: StandInServer) {
        server.route("POST", "/DtnoService/api/KLine/GetKLine", authorized {
            val form = it.form
            val commKey = form["Commkey"] ?: return@authorized badRequest(1, "Commkey is required")
            val number = form["Number"]?.toIntOrNull() ?: 0
            // 1: hours, 2: days, 3: weeks, 4: half hours, 5: months; the newest bar is first.
            val minutes = when (form["TimeRangeType"]) { "1" -> 60L; "3" -> 7 * 1440L; "4" -> 30L; "5" -> 30 * 1440L; else -> 1440L }
            val rows = (0 until number).map { bar ->
                val open = price("$commKey-$bar")
                listOf("${bar * minutes}", "$open", "${open + 2}", "${open - 2}", "${price("$commKey-$bar-close")}", "${number("$commKey-$bar", 100000)}")
            }
            json(mapOf("Title" to listOf("Date", "Open", "High", "Low", "Close", "Volume"), "Data" to rows))
        })
        server.route("POST", "/DtnoService/api/HistoryData/GetLatestBasicInfo", authorized {
            val keys = it.form["Commkeys"]?.split(",")?.filter(String::isNotEmpty).orEmpty()
            if (keys.isEmpty()) badRequest(1, "Commkeys is required")
            else json(mapOf("Title" to listOf("CommKey", "AppServiceId", "Price"), "Data" to keys.map { key -> listOf(key, it.form["AppServiceId"], "${price(key)}") }))
        })
    }

    private fun emily(server: StandInServer) {
        fun form(path: String, answer: (Map<String, List<String>>) -> Any) = server.route("POST", "/EmilyStockService/api/$path", authorized {
            val form = formAll(it)
            if (form["MemberId"] == null) badRequest(1, "MemberId is required") else json(answer(form))
        })
        fun picks(form: Map<String, List<String>>) = (0 until 3).map { "%04d".format(1000 + number("${form["AppId"]}-$it", 9000)) }
        fun info(key: String, teacherDefault: Boolean): Map<String, Any> {
            val cheap = price(key) * if (teacherDefault) 1.0 else 0.9
            return mapOf("CommKey" to key, "CheapPrice" to cheap, "ExpensivePrice" to cheap * 2)
        }
        form("GetEmilyCommKeys") { mapOf("CommKeys" to picks(it)) }
        form("GetStockInfos") { f -> mapOf("StockInfos" to picks(f).map { info(it, f["IsTeacherDefault"]?.first() == "true") }) }
        form("GetTargetStockInfos") { f ->
            val keys = f["ComKeyList"].orEmpty()
            if (keys.isEmpty()) errorPart(2, "ComKeyList is required")
            else mapOf("StockInfos" to keys.map { info(it, f["IsTeacherDefault"]?.first() == "true") })
        }
        form("GetTargetConstitution") { f ->
            val key = f["ComKey"]?.first()
            if (key.isNullOrEmpty()) errorPart(2, "ComKey is required") else mapOf("CommKey" to key, "Score" to number(key, 101))
        }
        form("GetFilterCondition") { f -> mapOf("Conditions" to (1..3).map { "${f["AppId"]?.first()}-$it" }) }
        form("GetTrafficLightRecord") { f ->
            val today = LocalDate.now(ZoneOffset.UTC)
            mapOf("Records" to (0L until 5L).map { today.minusDays(it).toString().replace("-", "") }
                .associateWith { number("${f["MemberId"]}-$it", 3) })
        }
    }

    private fun realTime(server: StandInServer) {
        fun get(path: String, answer: (Map<String, String>) -> Any) =
            server.route("GET", "/RealTimeAfterMarketService/api/$path", authorized { json(answer(it.query)) })
        fun tick(key: String, status: String, index: Int) = mapOf(
            "CommKey" to key, "StatusCode" to status.toIntOrNull(), "Price" to price("$key-$status-$index"),
            "Volume" to number("$key-$index", 10000), "Time" to index * 60_000L
        )
        fun ticks(query: Map<String, String>): Any {
            val key = query["CommKey"]
            return if (key.isNullOrEmpty()) errorPart(3, "CommKey is required")
            else mapOf("CommKey" to key, "Ticks" to (0 until 3).map { tick(key, query["StatusCode"].orEmpty(), it) })
        }
        get("CommList") { q -> q["Areas"].orEmpty().split(",").filter(String::isNotEmpty).flatMap { area ->
            (1..2).map { mapOf("CommKey" to "$area-$it", "CommName" to "$area $it", "AreaId" to area) }
        } }
        get("NewTickInfo") { q ->
            val keys = q["CommKeys"].orEmpty().split(",").filter(String::isNotEmpty)
            if (keys.isEmpty()) errorPart(3, "CommKeys is required")
            else mapOf("Ticks" to keys.flatMap { key -> q["StatusCodes"].orEmpty().split(",").map { tick(key, it, 0) } })
        }
        get("SingleStockNewTick", ::ticks)
        get("MarketNewTick", ::ticks)
        get("InternationalNewTick", ::ticks)
        get("Dtno") { q ->
            table(listOf("Dtno", "ParamStr", "AssignSpid", "KeyMap", "FilterNo", "Value"), 1) {
                listOf(q["Dtno"].orEmpty(), q["ParamStr"].orEmpty(), q["AssignSpid"].orEmpty(), q["KeyMap"].orEmpty(), q["FilterNo"].orEmpty())
            }
        }
        // The market's after-hours session.
        get("AfterHoursTime") { mapOf("StartTime" to "14:00", "EndTime" to "14:30") }
        get("SearchStock") { q -> (0 until 3).map { mapOf("CommKey" to "${q["QueryKey"]}$it", "CommName" to "${q["QueryKey"]} $it") } }
        get("SearchUsStock") { q -> listOf(mapOf("Symbol" to q["QueryKey"].orEmpty().uppercase(), "Name" to "${q["QueryKey"]} Inc.")) }
        get("StockDealDetail") { q ->
            val key = q["CommKey"].orEmpty()
            val from = q["TimeCode"]?.toIntOrNull() ?: 0
            mapOf("CommKey" to key, "Deals" to (0 until (q["PerReturnCode"]?.toIntOrNull() ?: 0)).map { tick(key, "0", from + it) })
        }
        get("IsInTradeDay") { mapOf("IsInTradeDay" to (LocalDate.now(ZoneOffset.UTC).dayOfWeek !in listOf(DayOfWeek.SATURDAY, DayOfWeek.SUNDAY))) }
        get("StocksInIndex") { q -> mapOf("CommKeys" to (0 until 5).map { "%04d".format(1000 + number("${q["CommKey"]}-$it", 9000)) }) }
    }

    private fun searches(server: StandInServer) {
        server.route("POST", "/CustomGroupService/api/SearchStocks", authorized {
            val title = jsonBody(it).get("SearchTitle")?.asString
            if (title.isNullOrEmpty()) badRequest(4, "SearchTitle is required")
            else json(mapOf("Stocks" to (0 until 3).map { n -> mapOf("CommKey" to "$title$n", "CommName" to "$title $n") }))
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

    /** The channel's newest videos, one an hour back from the time asked (or now); amount below 1 is an error. */
    private fun videos(request: StandInServer.Request): StandInServer.Response {
        val channel = request.pathParams[0]
        val amount = request.query["amount"]?.toIntOrNull() ?: 10
        if (amount < 1) return json(errorPart(5, "amount must be at least 1"))
        val from = request.query["time"]?.toLongOrNull() ?: System.currentTimeMillis()
        return json((0 until amount).map { mapOf("videoId" to "$channel-$it", "title" to "$channel video $it", "publishTime" to from - it * 3_600_000L) })
    }
}
