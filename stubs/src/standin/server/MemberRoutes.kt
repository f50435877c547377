package standin.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import kotlin.random.Random

/**
 * Stand-in for the member backend (not the real one): the backend2 identity provider, profile, common,
 * cellphone, notification and authorization routes, with members, tokens and codes kept in memory.
 *
 * - Passwords are kept as the client sent them at sign-up, reset or conversion; a login sends the MD5 (hex)
 *   of the password, which is checked against the MD5 of the kept one.
 * - Id and access tokens are JWT-like: base64url(header).base64url(payload).signature, the payload a JSON
 *   object. Id token claims: memberId, memberGuid, memberNickname, isNewUser (true when that login made the
 *   member). Access token claims: memberId, memberGuid, jti. Refresh tokens are opaque.
 * - Third-party sign-in tokens: "standin-facebook:<id>", "standin-google:<email>",
 *   "standin-firebase-anonymous:<uid>" (a guest); a first login with one makes the member.
 * - Verification codes (mail and SMS) are six digits; [codeFor] reads the last one issued.
 * - Authorizations answer false unless a test calls [markPaid].
 */
class MemberRoutes : StandInServer.Routes {

    class Member(val id: Int, val guid: String) {
        var email: String? = null
        var cellphone: String? = null
        var password: String? = null
        var nickname = ""
        var headImagePath = ""
        var contactEmail = ""
        var isGuest = false
        var useFbImage = false
        var facebookId: String? = null
        var googleEmail: String? = null
        var anonymousUid: String? = null
        var pushToken: String? = null
        val deviceIds = mutableListOf<String>()
        val registerTime = (System.currentTimeMillis() / 1000).toInt()
    }

    val members = mutableListOf<Member>()
    val guestPushTokens = mutableListOf<String>()
    val arriveCounts = mutableListOf<Map<String, String>>()
    val clickCounts = mutableListOf<Map<String, String>>()
    val images = mutableListOf<ByteArray>()

    private val codes = mutableMapOf<String, String>()
    private val registrationCodes = mutableMapOf<String, String>()
    private val refreshTokens = mutableMapOf<String, Int>()
    private val accessTokens = mutableMapOf<String, Int>()
    private val latestAccessTokens = mutableMapOf<Int, String>()
    private val paid = mutableSetOf<String>()
    private lateinit var url: String

    /** The code last sent to an email address or cellphone number (any form of it), or null. */
    @Synchronized
    fun codeFor(target: String): String? = codes[key(target)]

    /** Gives the member the authorization [type] (a Type name, e.g. MOBILE_PAID) on [subjectId]. */
    @Synchronized
    fun markPaid(memberId: Int, type: String, subjectId: Long) {
        paid += "$memberId/$type/$subjectId"
    }

    /** The member an access token (without "Bearer ") belongs to, for other areas' routes. */
    @Synchronized
    fun memberOf(accessToken: String?): Member? = accessTokens[accessToken]?.let { id -> members.first { it.id == id } }

    override fun register(server: StandInServer) {
        url = server.url
        registerIdentity(server)
        registerProfile(server)
        registerCommon(server)
        registerCellphone(server)
        registerNotification(server)
        server.on("GET", "/authorization/v1/expiredtime/([A-Z_]+)/(\\d+)") { req ->
            val member = signedIn(req) ?: return@on unauthorized()
            StandInServer.json(mapOf("hasAuthorization" to ("${member.id}/${req.pathParams[0]}/${req.pathParams[1]}" in paid)))
        }
    }

    private fun registerIdentity(server: StandInServer) {
        server.on("POST", "/identity/v1/token") { req ->
            val form = req.form
            val token = form["token"].orEmpty()
            when (form["grant_type"]) {
                "password" -> {
                    val account = form["account"].orEmpty()
                    val member = members.firstOrNull {
                        !it.isGuest && if (form["login_method"] == "email") it.email == key(account) else it.cellphone == key(account)
                    }
                    if (member?.password == null || md5(member.password!!) != form["password_md5"]?.lowercase()) {
                        error(1, "wrong account or password")
                    } else {
                        issue(member, false)
                    }
                }
                "facebook" -> providerLogin(token, "standin-facebook:", 1, { it.facebookId }) { facebookId = it }
                "google" -> providerLogin(token, "standin-google:", 1, { it.googleEmail }) {
                    googleEmail = it
                    contactEmail = it
                }
                "firebase_anonymous" -> providerLogin(token, "standin-firebase-anonymous:", 2, { it.anonymousUid }) {
                    anonymousUid = it
                    isGuest = true
                }
                "refresh_token" -> {
                    val id = refreshTokens.remove(form["refresh_token"])
                    if (id == null) error(1, "unknown refresh token") else issue(members.first { it.id == id }, false)
                }
                else -> error(1, "unknown grant_type")
            }
        }
        server.on("POST", "/identity/v1/token/revoke") { req ->
            refreshTokens.remove(req.form["token"])?.let { latestAccessTokens.remove(it) }
            StandInServer.noContent()
        }
        server.on("GET", "/identity/v1/token/islatest") { req ->
            val member = signedIn(req) ?: return@on unauthorized()
            StandInServer.json(latestAccessTokens[member.id] == req.bearer)
        }
    }

    private fun registerProfile(server: StandInServer) {
        val p = "/profile/v1"
        server.on("GET", "$p/account") { req ->
            val member = signedIn(req) ?: return@on unauthorized()
            StandInServer.json(accountInfo(member))
        }
        server.on("POST", "$p/verification/(email|sms)") { req ->
            sendCode(req.body()[if (req.pathParams[0] == "email") "Email" else "Cellphone"].asString)
        }
        server.on("POST", "$p/verification/forgotpassword/email") { req ->
            val email = req.body()["Email"].asString
            if (memberBy(email) == null) error(3, "no member with this email") else sendCode(email)
        }
        server.on("POST", "$p/verification/(email|sms)/check") { req ->
            val body = req.body()
            val target = body[if (req.pathParams[0] == "email") "Email" else "Cellphone"].asString
            if (codes[key(target)] == body["Code"].asString) StandInServer.noContent() else wrongCode()
        }
        server.on("POST", "$p/link/(email|phone|contactemail)") { req ->
            val member = signedIn(req) ?: return@on unauthorized()
            val body = req.body()
            val target = body[if (req.pathParams[0] == "phone") "Cellphone" else "Email"].asString
            if (!useCode(target, body["Code"].asString)) return@on wrongCode()
            when (req.pathParams[0]) {
                "email" -> member.email = key(target)
                "phone" -> member.cellphone = key(target)
                else -> member.contactEmail = target
            }
            StandInServer.noContent()
        }
        server.on("POST", "$p/link/facebook") { req ->
            val member = signedIn(req) ?: return@on unauthorized()
            val token = req.body()["Token"].asString
            if (!token.startsWith("standin-facebook:")) return@on error(1, "not a facebook token")
            member.facebookId = token.removePrefix("standin-facebook:")
            StandInServer.noContent()
        }
        server.on("POST", "$p/guest/convert/(email|sms)") { req ->
            val member = signedIn(req) ?: return@on unauthorized()
            val body = req.body()
            val target = body[if (req.pathParams[0] == "email") "Email" else "Cellphone"].asString
            when {
                !member.isGuest -> error(2, "not a guest")
                memberBy(target) != null -> error(2, "already registered")
                !useCode(target, body["Code"].asString) -> wrongCode()
                else -> {
                    if (req.pathParams[0] == "email") member.email = key(target) else member.cellphone = key(target)
                    member.password = body["Password"].asString
                    member.isGuest = false
                    StandInServer.noContent()
                }
            }
        }
        server.on("PUT", "$p/password") { req ->
            val member = signedIn(req) ?: return@on unauthorized()
            val body = req.body()
            if (member.password != body["OldPassword"].asString) return@on error(1, "wrong password")
            member.password = body["NewPassword"].asString
            StandInServer.noContent()
        }
        server.on("POST", "$p/password/reset/(email|sms)") { req ->
            val body = req.body()
            val target = body[if (req.pathParams[0] == "email") "Email" else "Cellphone"].asString
            val member = memberBy(target) ?: return@on error(3, "no member with this account")
            if (!useCode(target, body["Code"].asString)) return@on wrongCode()
            member.password = body["Password"].asString
            StandInServer.noContent()
        }
        server.on("POST", "$p/signup/(email|phone)") { req ->
            val target = req.body()[if (req.pathParams[0] == "email") "Email" else "Cellphone"].asString
            if (memberBy(target) != null) error(2, "already registered") else sendCode(target)
        }
        server.on("POST", "$p/signup/(email|phone)/registrationcode") { req ->
            val body = req.body()
            val target = body[if (req.pathParams[0] == "email") "Email" else "Cellphone"].asString
            if (!useCode(target, body["Code"].asString)) return@on wrongCode()
            val registrationCode = UUID.randomUUID().toString()
            registrationCodes[key(target)] = registrationCode
            StandInServer.json(mapOf("registrationCode" to registrationCode))
        }
        server.on("POST", "$p/signup/(email|phone)/complete") { req ->
            val body = req.body()
            val target = body[if (req.pathParams[0] == "email") "Email" else "Cellphone"].asString
            if (registrationCodes[key(target)] != body["RegistrationCode"].asString) return@on error(3, "wrong registration code")
            if (memberBy(target) != null) return@on error(2, "already registered")
            registrationCodes.remove(key(target))
            newMember {
                if (req.pathParams[0] == "email") email = key(target) else cellphone = key(target)
                password = body["Password"].asString
            }
            StandInServer.json(mapOf<String, Any>())
        }
        server.on("POST", "$p/graphql/me") { req ->
            val member = signedIn(req) ?: return@on unauthorized()
            StandInServer.json(select(member, req.body()["fields"].asString))
        }
        server.on("POST", "$p/graphql/me/mutation") { req ->
            val member = signedIn(req) ?: return@on unauthorized()
            val body = req.body()
            if (body["operationName"]?.asString != "updateMember") return@on error(1, "unknown operation")
            val variables = body.getAsJsonObject("variables")
            variables["nickname"]?.let { member.nickname = it.asString }
            variables["headImagePath"]?.let { member.headImagePath = it.asString }
            StandInServer.json(select(member, body["fields"].asString))
        }
        server.on("POST", "$p/graphql/users") { req ->
            signedIn(req) ?: return@on unauthorized()
            val body = req.body()
            val ids = body.getAsJsonArray("memberIds").map { it.asInt }
            StandInServer.json(members.filter { it.id in ids }.map { select(it, body["fields"].asString) })
        }
    }

    private fun registerCommon(server: StandInServer) {
        server.on("GET", "/common/v1/member/profile") { req ->
            val member = signedIn(req) ?: return@on unauthorized()
            StandInServer.json(
                mapOf(
                    "ResponseCode" to 1, "ChannelId" to member.id, "NickName" to member.nickname,
                    "Email" to (member.email ?: member.contactEmail), "ImagePath" to member.headImagePath,
                    "HasBindedFb" to (member.facebookId != null), "IsUseFbImage" to member.useFbImage,
                    "FBImage" to "", "ChannelImage" to member.headImagePath
                )
            )
        }
        server.on("POST", "/common/v1/device") { req ->
            val member = signedIn(req) ?: return@on unauthorized()
            member.deviceIds += req.form["Aaid"].orEmpty()
            StandInServer.noContent()
        }
        server.on("POST", "/common/v1/register/email") { req ->
            val form = req.form
            val account = form["Account"].orEmpty()
            if (memberBy(account) != null) return@on StandInServer.json(mapOf("ResponseCode" to 2))
            newMember {
                email = key(account)
                password = form["Password"]
            }
            StandInServer.json(mapOf("ResponseCode" to 1))
        }
        server.on("POST", "/common/v1/forgotpassword/email") { req ->
            val mail = req.form["Mail"].orEmpty()
            if (memberBy(mail) == null) return@on StandInServer.json(mapOf("ResponseCode" to 3))
            sendCode(mail)
            StandInServer.json(mapOf("ResponseCode" to 1))
        }
        server.on("PUT", "/common/v1/member/nickname") { req ->
            val member = signedIn(req) ?: return@on unauthorized()
            member.nickname = req.form["NickName"].orEmpty()
            StandInServer.json(mapOf("IsSuccess" to true))
        }
        server.on("POST", "/common/v1/member/image") { req ->
            val member = signedIn(req) ?: return@on unauthorized()
            val parts = multipart(req)
            val image = parts["Image"] ?: return@on error(1, "no image")
            images += image
            member.useFbImage = String(parts["IsUseFbImage"] ?: ByteArray(0)) == "true"
            // Kept in memory only: the path names the image, which is not served back.
            member.headImagePath = "${url}common/v1/images/${images.size}"
            StandInServer.json(mapOf("IsSuccess" to true, "ImagePath" to member.headImagePath))
        }
    }

    private fun registerCellphone(server: StandInServer) {
        server.on("GET", "/cellphone/v1/accountinfo") { req ->
            val member = signedIn(req) ?: return@on unauthorized()
            StandInServer.json(accountInfo(member))
        }
        server.on("POST", "/cellphone/v1/forgotpassword") { req ->
            val phone = phone(req.form)
            if (memberBy(phone) == null) {
                StandInServer.json(mapOf("IsSuccess" to false, "error" to mapOf("code" to 3, "message" to "no member with this cellphone")))
            } else {
                sendCode(phone)
                StandInServer.json(mapOf("IsSuccess" to true))
            }
        }
        server.on("POST", "/cellphone/v1/register") { req ->
            val phone = phone(req.form)
            if (memberBy(phone) != null) return@on StandInServer.json(mapOf("IsSuccess" to false))
            newMember {
                cellphone = phone
                password = req.form["Password"]
            }
            StandInServer.json(mapOf("IsSuccess" to true))
        }
    }

    private fun registerNotification(server: StandInServer) {
        server.on("PUT", "/notification/v1/pushtoken/member") { req ->
            val member = signedIn(req) ?: return@on unauthorized()
            member.pushToken = req.form["Token"]
            StandInServer.noContent()
        }
        server.on("PUT", "/notification/v1/pushtoken/guest") { req ->
            guestPushTokens += req.form["Token"].orEmpty()
            StandInServer.noContent()
        }
        server.on("POST", "/notification/v1/(arrive|click)") { req ->
            (if (req.pathParams[0] == "arrive") arriveCounts else clickCounts).add(req.form)
            StandInServer.noContent()
        }
    }

    private fun StandInServer.on(method: String, path: String, handler: (StandInServer.Request) -> StandInServer.Response) {
        route(method, path) { req -> synchronized(this@MemberRoutes) { handler(req) } }
    }

    private fun providerLogin(
        token: String,
        prefix: String,
        errorCode: Int,
        id: (Member) -> String?,
        setUp: Member.(String) -> Unit
    ): StandInServer.Response {
        val providerId = token.removePrefix(prefix)
        if (!token.startsWith(prefix) || providerId.isEmpty()) return error(errorCode, "token not accepted")
        val member = members.firstOrNull { id(it) == providerId }
        return if (member != null) issue(member, false) else issue(newMember { setUp(providerId) }, true)
    }

    private fun newMember(setUp: Member.() -> Unit): Member =
        Member(1001 + members.size, UUID.randomUUID().toString()).apply(setUp).also { members += it }

    private fun issue(member: Member, isNewUser: Boolean): StandInServer.Response {
        val accessToken = jwt(mapOf("memberId" to member.id, "memberGuid" to member.guid, "jti" to UUID.randomUUID().toString()))
        val refreshToken = "standin-refresh-" + UUID.randomUUID()
        accessTokens[accessToken] = member.id
        latestAccessTokens[member.id] = accessToken
        refreshTokens[refreshToken] = member.id
        val idToken = jwt(
            mapOf("memberId" to member.id, "memberGuid" to member.guid, "memberNickname" to member.nickname, "isNewUser" to isNewUser)
        )
        return StandInServer.json(mapOf("id_token" to idToken, "access_token" to accessToken, "refresh_token" to refreshToken))
    }

    private fun jwt(claims: Map<String, Any>): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        fun part(value: Any) = encoder.encodeToString(StandInServer.gson.toJson(value).toByteArray(StandardCharsets.UTF_8))
        // Unlike an unsecured JWT, whose signature part is empty when alg is none, these tokens
        // end in the fixed text "standin", so they suit only a client that decodes the payload
        // without checking the signature.
        return part(mapOf("alg" to "none", "typ" to "JWT")) + "." + part(claims) + ".standin"
    }

    private fun signedIn(req: StandInServer.Request): Member? = memberOf(req.bearer)

    private fun memberBy(target: String): Member? =
        members.firstOrNull { !it.isGuest && (it.email == key(target) || it.cellphone == key(target)) }

    private fun sendCode(target: String): StandInServer.Response {
        codes[key(target)] = Random.nextInt(1_000_000).toString().padStart(6, '0')
        return StandInServer.noContent()
    }

    private fun useCode(target: String, code: String): Boolean = (codes[key(target)] == code).also { if (it) codes.remove(key(target)) }

    /** Email addresses compare case-blind; phone numbers by their digits (886912345678 = +886912345678). */
    private fun key(target: String): String = if ("@" in target) target.trim().lowercase() else target.filter { it.isDigit() }

    /** A CountryCode + Cellphone form, with the local number's leading 0 dropped. */
    private fun phone(form: Map<String, String>): String =
        key(form["CountryCode"].orEmpty()) + key(form["Cellphone"].orEmpty()).removePrefix("0")

    private fun accountInfo(member: Member) = mapOf(
        "Account" to (member.email ?: member.cellphone ?: ""), "Cellphone" to member.cellphone.orEmpty(),
        "ContactEmail" to member.contactEmail, "FbMail" to "", "FbUrl" to "",
        "HasBindingAccount" to (member.email != null || member.cellphone != null),
        "HasUnverifiedContactEmail" to false, "RegisterTime" to member.registerTime
    )

    /** The member's fields named in a GraphQL selection such as "{ nickname headImagePath }". */
    private fun select(member: Member, fields: String): Map<String, Any?> {
        val all = mapOf(
            "memberId" to member.id, "memberGuid" to member.guid, "nickname" to member.nickname,
            "headImagePath" to member.headImagePath, "email" to member.email, "cellphone" to member.cellphone,
            "contactEmail" to member.contactEmail
        )
        return fields.trim('{', '}', ' ').split(" ").filter { it in all }.associateWith { all[it] }
    }

    private fun StandInServer.Request.body(): JsonObject = JsonParser.parseString(body).asJsonObject

    /** The parts of a multipart/form-data body, by name. */
    private fun multipart(req: StandInServer.Request): Map<String, ByteArray> {
        val boundary = "--" + req.headers["content-type"].orEmpty().substringAfter("boundary=")
        val text = String(req.bytes, StandardCharsets.ISO_8859_1)
        return text.split(boundary).filter { "\r\n\r\n" in it }.associate { part ->
            val head = part.substringBefore("\r\n\r\n")
            val name = head.substringAfter("name=\"").substringBefore("\"")
            name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(StandardCharsets.ISO_8859_1)
        }
    }

    private fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun unauthorized() = error(401, "not signed in", 401)

    private fun wrongCode() = error(3, "wrong verification code")

    private fun error(code: Int, message: String, status: Int = 400) =
        StandInServer.json(mapOf("error" to mapOf("code" to code, "message" to message)), status)
}
