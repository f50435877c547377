/*
 * Drives CellphoneWeb for a member signed in with Google: registering a number, asking for a reset
 * code and reading account info. Server-side state is checked through MemberRoutes.
 */
package com.privovio.backend2.cellphone

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.signInWithGoogle
import com.privovio.backend2.base.startBackend2
import com.privovio.backend2.base.web
import com.privovio.backend2.cellphone.service.CellphoneWeb
import com.privovio.backend2.cellphone.service.api.CellphoneParam
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import standin.StandInServerRule
import standin.server.MemberRoutes

class CellphoneWebTest {
    @get:Rule
    val server = StandInServerRule()

    @Test
    fun registerForgotPasswordAndAccountInfo() = runBlocking {
        startBackend2().signInWithGoogle("fa@example.com")
        val web = web<CellphoneWeb>()
        // The number is registered as a country code with a plus and a local number with a leading
        // 0.
        assertEquals(true, web.registerByCellphone(cellphone = CellphoneParam("+886", "0933333333"), password = "pw").getOrThrow().isSuccess)
        // The reset names the same number without the plus or the 0, and the test expects it to be
        // found.
        assertEquals(true, web.forgotPasswordForCellphone(cellphone = CellphoneParam("886", "933333333")).getOrThrow().isSuccess)
        // The reset code is stored under the joined digits and has 6 characters.
        assertEquals(6, server.server.area(MemberRoutes::class.java).codeFor("886933333333")!!.length)
        // An unknown number is an error inside the successful reply.
        val unknown = web.forgotPasswordForCellphone(cellphone = CellphoneParam("886", "0944444444")).exceptionOrNull()
        assertEquals(3, (unknown as ServerException).code)

        // contactEmail is the address used for the Google sign-in, and no other account is bound.
        val info = web.getAccountInfo().getOrThrow()
        assertEquals("fa@example.com", info.contactEmail)
        assertEquals(false, info.hasBindingAccount)
    }
}
