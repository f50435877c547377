package standin.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID

/**
 * Stand-in for the quiz server (not the real one): the routes under /KnowledgeKing/api/v1 that the app's
 * KnowledgeKingService calls, with users, quizzes (question groups), problems, battles and answer records kept in
 * memory and computed from what the app posts. The caller is the member of the bearer token ([MemberRoutes]); its
 * user id is the member's guid.
 *
 * - Times are epoch seconds; a null or -1 end time means no end.
 * - GET /User/me answers 204 until the user has a name (PUT /User/me).
 * - A quiz's correctRate holds the average rate of all finished battles under key "0" first, then, once the
 *   caller has finished a battle, the caller's best battle under the caller's user id; rates are fractions.
 * - A battle's answers are checked against the problems' correct answers; its score is the one the app puts with
 *   the battle result. Rankings order each user's best finished battle of a quiz by score.
 * - Problem, quiz and battle ids are 24 hex digits (the app tells server problem ids by a length above 15).
 */
class KnowledgeKingRoutes : StandInServer.Routes {

    class User(val userId: String, var name: String, var thumbNail: String?)

    class Problem(
        val problemId: String,
        val questionGroupId: String,
        val creatorUserId: String,
        var question: String,
        var answerOptions: List<String>,
        var correctAnswer: String,
        var answerExplanation: String,
        var questionType: Int,
        var sequenceNumber: Int
    )

    class QuestionGroup(val questionGroupId: String, val creatorUserId: String, val createdTime: Long) {
        var questionGroupName = ""
        var isPublic = true
        var isRepeated = true
        var startTime: Long? = null
        var endTime: Long? = null
        var timeLimitSecondPerProblem: Int? = null
        var questionGroupType = 0
        val problems = mutableListOf<Problem>()
    }

    class Answer(val problemId: String, val isCorrect: Boolean, val second: Int?, val userAnswer: String?)

    class Battle(val battleId: String, val userId: String, val targetId: String, val problems: List<Problem>) {
        var isFinish = false
        var isWin = false
        var score = 0
        val answers = mutableListOf<Answer>()
        val correctRate: Double
            get() = if (problems.isEmpty()) 0.0 else answers.count { it.isCorrect }.toDouble() / problems.size
    }

    val users = mutableMapOf<String, User>()
    val pushTokens = mutableMapOf<String, String>()
    val questionGroups = mutableListOf<QuestionGroup>()
    val battles = mutableListOf<Battle>()

    private lateinit var members: MemberRoutes

    override fun register(server: StandInServer) {
        members = server.area(MemberRoutes::class.java)
        registerUser(server)
        registerQuestionGroup(server)
        registerProblem(server)
        registerBattle(server)
    }

    private fun registerUser(server: StandInServer) {
        server.on("GET", "/User/me") { _, userId ->
            users[userId]?.let { StandInServer.json(user(it)) } ?: StandInServer.noContent()
        }
        server.on("PUT", "/User/me") { req, userId ->
            val body = req.body()
            val name = body.string("name") ?: users[userId]?.name ?: return@on error(400, "name is required")
            users.getOrPut(userId) { User(userId, name, null) }.apply {
                this.name = name
                thumbNail = body.string("thumbNail") ?: thumbNail
            }
            StandInServer.noContent()
        }
        server.on("DELETE", "/User/me") { _, userId ->
            users.remove(userId)
            StandInServer.noContent()
        }
        server.on("PUT", "/User/token") { req, userId ->
            pushTokens[userId] = req.body().string("token").orEmpty()
            StandInServer.noContent()
        }
        server.on("GET", "/User/orderByGameValue/([^/]+)") { req, _ ->
            val targetId = req.query["filterByTargetId"]
            val ranking = bestBattles { targetId == null || it.targetId == targetId }
                .mapIndexedNotNull { index, battle -> users[battle.userId]?.let { user(it, index + 1, battle.score) } }
            StandInServer.json(ranking)
        }
    }

    private fun registerQuestionGroup(server: StandInServer) {
        server.on("GET", "/QuestionGroup/answeredQuestionGroup") { req, userId ->
            val answered = battles.filter { it.userId == userId && it.isFinish }.map { it.targetId }.toSet()
            page(req, userId, questionGroups.filter { it.questionGroupId in answered })
        }
        server.on("GET", "/QuestionGroup") { req, userId ->
            val groups = if (req.query["createdBy"] == "me") {
                questionGroups.filter { it.creatorUserId == userId }
            } else {
                questionGroups.filter { it.isPublic && (it.startTime ?: 0) <= now() }
            }
            page(req, userId, groups)
        }
        server.on("POST", "/QuestionGroup") { req, userId ->
            val group = QuestionGroup(newId(), userId, now()).apply { edit(req.body()) }
            questionGroups += group
            StandInServer.json(questionGroup(group, userId))
        }
        server.on("GET", "/QuestionGroup/([^/]+)") { req, userId ->
            val group = group(req) ?: return@on notFound()
            if (req.query["filterBy"] == "startTime" && (group.startTime ?: 0) > now()) return@on notFound()
            StandInServer.json(questionGroup(group, userId))
        }
        server.on("PUT", "/QuestionGroup/([^/]+)") { req, userId ->
            val group = group(req) ?: return@on notFound()
            if (group.creatorUserId != userId) return@on error(403, "not the creator")
            group.edit(req.body())
            StandInServer.noContent()
        }
        server.on("DELETE", "/QuestionGroup/([^/]+)") { req, userId ->
            val group = group(req) ?: return@on notFound()
            if (group.creatorUserId != userId) return@on error(403, "not the creator")
            questionGroups.remove(group)
            StandInServer.json(true)
        }
        server.on("POST", "/QuestionGroup/([^/]+)/problems") { req, userId ->
            val group = group(req) ?: return@on notFound()
            if (group.creatorUserId != userId) return@on error(403, "not the creator")
            req.problems().forEach { body ->
                group.problems += Problem(newId(), group.questionGroupId, userId, "", emptyList(), "", "", 0, 0).apply { edit(body) }
            }
            StandInServer.json(questionGroup(group, userId))
        }
    }

    private fun registerProblem(server: StandInServer) {
        server.on("PUT", "/Problem") { req, userId ->
            val edits = req.problems().map { body -> problem(body.string("problemId")) to body }
            if (edits.any { it.first == null }) return@on notFound()
            if (edits.any { it.first!!.creatorUserId != userId }) return@on error(403, "not the creator")
            edits.forEach { (problem, body) -> problem!!.edit(body) }
            StandInServer.noContent()
        }
        server.on("GET", "/Problem/([^/]+)") { req, _ ->
            problem(req.pathParams[0])?.let { StandInServer.json(problem(it)) } ?: notFound()
        }
        server.on("DELETE", "/Problem/([^/]+)") { req, userId ->
            val problem = problem(req.pathParams[0]) ?: return@on notFound()
            if (problem.creatorUserId != userId) return@on error(403, "not the creator")
            questionGroups.forEach { it.problems.remove(problem) }
            StandInServer.json(true)
        }
    }

    private fun registerBattle(server: StandInServer) {
        server.on("POST", "/Battle") { req, userId ->
            val group = questionGroups.find { it.questionGroupId == req.body().string("targetId") } ?: return@on notFound()
            val battle = Battle(newId(), userId, group.questionGroupId, group.problems.sortedBy { it.sequenceNumber })
            battles += battle
            StandInServer.json(battle(battle))
        }
        server.on("GET", "/Battle/battleStatistic") { req, userId ->
            val own = battles.filter { it.userId == userId && it.isFinish && it.targetId == req.query["targetId"] }
            StandInServer.json((if (req.query["orderBy"] == "score") own.sortedByDescending { it.score } else own).map { battle(it) })
        }
        server.on("GET", "/Battle/([^/]+)") { req, userId ->
            battles.find { it.battleId == req.pathParams[0] && it.userId == userId }?.let { StandInServer.json(battle(it)) }
                ?: notFound()
        }
        server.on("PUT", "/Battle/([^/]+)/battleResult") { req, userId ->
            val battle = battles.find { it.battleId == req.pathParams[0] && it.userId == userId } ?: return@on notFound()
            val body = req.body()
            battle.isFinish = body.boolean("isFinish") ?: battle.isFinish
            battle.isWin = body.boolean("isWin") ?: battle.isWin
            battle.score = body.get("score")?.takeUnless { it.isJsonNull }?.asInt ?: battle.score
            StandInServer.json(battle(battle))
        }
        server.on("POST", "/AnswerRecord") { req, userId ->
            val body = req.body()
            val battle = battles.find { it.battleId == body.string("battleId") && it.userId == userId } ?: return@on notFound()
            val problem = battle.problems.find { it.problemId == body.string("problemId") } ?: return@on notFound()
            val userAnswer = body.string("userAnswer")
            battle.answers.removeAll { it.problemId == problem.problemId }
            battle.answers += Answer(problem.problemId, userAnswer == problem.correctAnswer, body.get("second")?.takeUnless { it.isJsonNull }?.asInt, userAnswer)
            StandInServer.noContent()
        }
    }

    /** Each user's best finished battle among [filter], best score first. */
    private fun bestBattles(filter: (Battle) -> Boolean): List<Battle> =
        battles.filter { it.isFinish && filter(it) }.groupBy { it.userId }.values
            .map { own -> own.maxBy { it.score } }.sortedByDescending { it.score }

    private fun page(req: StandInServer.Request, userId: String, groups: List<QuestionGroup>): StandInServer.Response {
        val pageCount = req.query["pageCount"]?.toIntOrNull() ?: 20
        val sorted = groups.sortedWith(compareByDescending<QuestionGroup> { it.createdTime }.thenByDescending { it.questionGroupId })
        val after = req.query["afterQuestionGroupId"]?.let { id -> sorted.indexOfFirst { it.questionGroupId == id } } ?: -1
        val rest = sorted.drop(after + 1)
        return StandInServer.json(
            mapOf(
                "datas" to rest.take(pageCount).map { questionGroup(it, userId) },
                "hasNextPage" to (rest.size > pageCount),
                "pageCount" to pageCount
            )
        )
    }

    private fun QuestionGroup.edit(body: JsonObject) {
        questionGroupName = body.string("questionGroupName") ?: questionGroupName
        isPublic = body.boolean("isPublic") ?: isPublic
        isRepeated = body.boolean("isRepeated") ?: isRepeated
        startTime = body.long("startTime") ?: startTime ?: now()
        endTime = body.long("endTime")?.takeIf { it != -1L }
        timeLimitSecondPerProblem = body.long("timeLimitSecondPerProblem")?.toInt() ?: timeLimitSecondPerProblem
        questionGroupType = body.long("questionGroupType")?.toInt() ?: questionGroupType
    }

    private fun Problem.edit(body: JsonObject) {
        question = body.string("problemDiscription") ?: question
        answerOptions = body.getAsJsonArray("questionOptions")?.map { it.asString } ?: answerOptions
        correctAnswer = body.string("correctAnswer") ?: correctAnswer
        answerExplanation = body.string("answerExplanation") ?: answerExplanation
        questionType = body.long("questionType")?.toInt() ?: questionType
        sequenceNumber = body.long("sequenceNumber")?.toInt() ?: sequenceNumber
    }

    private fun user(user: User, rank: Int? = null, score: Int? = null) = mapOf(
        "userId" to user.userId,
        "name" to user.name,
        "thumbNail" to user.thumbNail,
        "rank" to rank,
        "gameValues" to listOf(mapOf("name" to "score", "value" to (score ?: bestBattles { it.userId == user.userId }.sumOf { it.score })))
    )

    private fun questionGroup(group: QuestionGroup, userId: String): Map<String, Any?> {
        val finished = bestBattles { it.targetId == group.questionGroupId }
        val own = finished.find { it.userId == userId }
        return mapOf(
            "questionGroupId" to group.questionGroupId,
            "questionGroupName" to group.questionGroupName,
            "creator" to users[group.creatorUserId].let {
                mapOf("userId" to group.creatorUserId, "name" to it?.name, "thumbNail" to it?.thumbNail)
            },
            "createdTime" to group.createdTime,
            "startTime" to group.startTime,
            "endTime" to (group.endTime ?: -1),
            "isPublic" to group.isPublic,
            "isRepeated" to group.isRepeated,
            "timeLimitSecondPerProblem" to group.timeLimitSecondPerProblem,
            "questionGroupType" to group.questionGroupType,
            "problems" to group.problems.sortedBy { it.sequenceNumber }.map { problem(it) },
            "questionGroupStatistic" to mapOf(
                "attendanceCount" to finished.size,
                "correctRate" to listOfNotNull(
                    mapOf("key" to "0", "value" to if (finished.isEmpty()) 0.0 else finished.map { it.correctRate }.average()),
                    own?.let { mapOf("key" to userId, "value" to it.correctRate) }
                )
            )
        )
    }

    private fun problem(problem: Problem) = mapOf(
        "problemId" to problem.problemId,
        "question" to problem.question,
        "answerOptions" to problem.answerOptions,
        "correctAnswer" to problem.correctAnswer,
        "answerExplanation" to problem.answerExplanation,
        "creatorUserId" to problem.creatorUserId,
        "questionType" to problem.questionType
    )

    private fun battle(battle: Battle) = mapOf(
        "battleId" to battle.battleId,
        "problems" to battle.problems.map { problem(it) },
        "battleStatistic" to mapOf(
            "answerCorrectRate" to battle.correctRate,
            "score" to battle.score,
            "answers" to battle.answers.map { answer ->
                mapOf(
                    "battleId" to battle.battleId,
                    "problemId" to answer.problemId,
                    "isCorrect" to answer.isCorrect,
                    "second" to answer.second,
                    "userAnswer" to answer.userAnswer,
                    "problem" to battle.problems.find { it.problemId == answer.problemId }?.let { problem(it) }
                )
            }
        )
    )

    private fun group(req: StandInServer.Request) = questionGroups.find { it.questionGroupId == req.pathParams[0] }

    private fun problem(id: String?) = questionGroups.flatMap { it.problems }.find { it.problemId == id }

    private fun StandInServer.Request.body(): JsonObject =
        body.takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it).asJsonObject } ?: JsonObject()

    private fun StandInServer.Request.problems(): List<JsonObject> =
        body().getAsJsonArray("problems")?.map { it.asJsonObject }.orEmpty()

    private fun JsonObject.string(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

    private fun JsonObject.boolean(key: String): Boolean? = get(key)?.takeUnless { it.isJsonNull }?.asBoolean

    private fun JsonObject.long(key: String): Long? = get(key)?.takeUnless { it.isJsonNull }?.asLong

    /** Registers a route under /KnowledgeKing/api/v1 for a signed-in caller, one request at a time. */
    private fun StandInServer.on(
        method: String,
        path: String,
        handler: (StandInServer.Request, String) -> StandInServer.Response
    ) = route(method, "/KnowledgeKing/api/v1$path") { req ->
        val userId = members.memberOf(req.bearer)?.guid ?: return@route error(401, "not signed in")
        synchronized(this@KnowledgeKingRoutes) { handler(req, userId) }
    }

    private fun newId() = UUID.randomUUID().toString().replace("-", "").take(24)

    private fun now() = System.currentTimeMillis() / 1000

    private fun notFound() = error(404, "not found")

    private fun error(code: Int, message: String) = StandInServer.json(mapOf("message" to message), code)
}
