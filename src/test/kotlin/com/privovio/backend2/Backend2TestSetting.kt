package com.privovio.backend2

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.di.backendBaseModule
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.Platform
import com.privovio.backend2.base.model.setting.Setting
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import standin.server.StandInServer
import java.util.Base64

/** A signed-in member for the backend2 tests: its tokens are JWTs carrying the member's id and guid. */
class SignedInSetting(override var domainUrl: String, memberId: Long, memberGuid: String) : Setting {
    /**
     * lateinit because signIn, called from init, assigns them; both are set before the constructor
     * returns.
     */
    override lateinit var accessToken: AccessToken
    override lateinit var identityToken: IdentityToken
    override var refreshToken = "refresh"
    /**
     * Tests that read the server state per member use this appId 7.
     */
    override var appId = 7
    override var clientId = "test"
    override var platform: Platform = Platform.Android
    /**
     * clear does nothing, so a sign-out within a test leaves the tokens in place.
     */
    override fun clear() = Unit

    init {
        signIn(memberId, memberGuid)
    }

    fun signIn(memberId: Long, memberGuid: String) {
        // Header, payload and signature are each base64url-encoded without padding and joined with
        // dots; "{}" becomes "e30". memberId goes in as a JSON string.
        val jwt = listOf("{}", """{"memberId":"$memberId","memberGuid":"$memberGuid"}""", "sig")
            .joinToString(".") { Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray()) }
        accessToken = AccessToken(jwt)
        identityToken = IdentityToken(jwt)
    }
}

/**
 * Starts Koin with the backend base module, [modules] and a [SignedInSetting] holding a production domain, as the
 * app's does: the calls reach [server] through privovio.server.url alone. Returns the setting.
 */
fun startBackend2(server: StandInServer, vararg modules: Module, memberId: Long = 11, memberGuid: String = "guid-11"): SignedInSetting {
    val setting = SignedInSetting("https://www.company.example/", memberId, memberGuid)
    // The setting is bound with the BACKEND2_SETTING qualifier; the service modules follow the
    // base module.
    startKoin { modules(listOf(backendBaseModule, module { single<Setting>(BACKEND2_SETTING) { setting } }) + modules) }
    return setting
}

/** A Web object from the started Koin, as the sub-package's di module binds it. */
inline fun <reified T : Any> web(): T = GlobalContext.get().get()
