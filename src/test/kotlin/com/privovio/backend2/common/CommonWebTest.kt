/*
 * Signs in with Google, changes the profile through CommonWeb and checks the server's record
 * through MemberRoutes. The email part registers a second account, where responseCode tells a new
 * registration (1) from a repeat (2).
 */
package com.privovio.backend2.common

import com.privovio.backend2.base.signInWithGoogle
import com.privovio.backend2.base.startBackend2
import com.privovio.backend2.base.web
import com.privovio.backend2.common.service.CommonWeb
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import standin.StandInServerRule
import standin.server.MemberRoutes
import java.io.File

class CommonWebTest {
    @get:Rule
    val server = StandInServerRule()

    @Test
    fun memberProfileNameImageDeviceAndEmailAccount() = runBlocking {
        startBackend2().signInWithGoogle("di@example.com")
        val web = web<CommonWeb>()
        assertEquals(true, web.changeNickname("Di").getOrThrow().isSuccess)
        // The three bytes written here are what the size check below counts on the server.
        val file = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The false passed here matches isUseFbImage reporting false below.
        val image = web.changeUserImage(false, file).getOrThrow()
        web.addDeviceIdentification("aaid-1").getOrThrow()

        val profile = web.getMemberProfile().getOrThrow()
        assertEquals(1, profile.responseCode)
        assertEquals("Di", profile.nickName)
        // The profile's image path is the one changeUserImage returned.
        assertEquals(image.imagePath, profile.imagePath)
        assertEquals(false, profile.isUseFbImage())
        val routes = server.server.area(MemberRoutes::class.java)
        // single() also proves that exactly one member exists at this point, the one signed in.
        assertEquals(listOf("aaid-1"), routes.members.single().deviceIds)
        assertEquals(3, routes.images.single().size)

        assertEquals(1, web.registerByEmail(account = "ed@example.com", password = "pw").getOrThrow().responseCode)
        assertEquals(2, web.registerByEmail(account = "ed@example.com", password = "pw").getOrThrow().responseCode)
        assertEquals(1, web.forgotPasswordForEmail(mail = "ed@example.com").getOrThrow().responseCode)
        // forgotPasswordForEmail leaves a code stored under the email.
        assertTrue(routes.codeFor("ed@example.com") != null)
    }
}
