package com.privovio.backend2.authorization

import com.privovio.backend2.authorization.service.AuthorizationWeb
import com.privovio.backend2.authorization.service.api.getexpiredtime.Type
import com.privovio.backend2.base.signInWithGoogle
import com.privovio.backend2.base.startBackend2
import com.privovio.backend2.base.web
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import standin.StandInServerRule
import standin.server.MemberRoutes

/**
 * Checks that AuthorizationWeb.hasAuth turns true only after the server marks the signed-in member
 * paid, and only for the type marked. It uses the base-package startBackend2 with TestSetting,
 * whose app id is 170.
 */
class AuthorizationWebTest {
    @get:Rule
    val server = StandInServerRule()

    @Test
    fun unpaidUntilMarkedPaid() = runBlocking {
        val setting = startBackend2().signInWithGoogle("gu@example.com")
        val web = web<AuthorizationWeb>()
        assertEquals(false, web.hasAuth(type = Type.MOBILE_PAID, subjectId = 170).getOrThrow().hasAuthorization)
        // memberId is a string claim of the identity token, converted to the Int that markPaid
        // takes.
        server.server.area(MemberRoutes::class.java).markPaid(setting.identityToken.memberId.toInt(), "MOBILE_PAID", 170)
        assertEquals(true, web.hasAuth(type = Type.MOBILE_PAID, subjectId = 170).getOrThrow().hasAuthorization)
        // MEDIA_PAID stays false because the grant covers only the type and subject that were
        // marked.
        assertEquals(false, web.hasAuth(type = Type.MEDIA_PAID, subjectId = 170).getOrThrow().hasAuthorization)
    }
}
