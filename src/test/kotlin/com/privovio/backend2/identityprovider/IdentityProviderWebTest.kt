/*
 * Tests login, token refresh and revoke through IdentityProviderWeb, with tokens kept in
 * TestSetting. The first test follows one Google member through a refresh, a stale-token check, a
 * revoke and a second login. The second test makes guest and Facebook members and checks that a
 * token the server cannot verify is refused.
 */
package com.privovio.backend2.identityprovider

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.signInWithGoogle
import com.privovio.backend2.base.startBackend2
import com.privovio.backend2.base.web
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import standin.StandInServerRule

class IdentityProviderWebTest {
    @get:Rule
    val server = StandInServerRule()

    @Test
    fun loginRefreshAndRevoke() = runBlocking {
        val setting = startBackend2().signInWithGoogle("ann@example.com")
        val web = web<IdentityProviderWeb>()
        // A first login makes a new member, here with id 1001.
        assertTrue(setting.identityToken.isNewUser)
        assertEquals("1001", setting.identityToken.memberId)
        assertTrue(web.isTokenLatest().getOrThrow())

        // A refresh gives new tokens; the old access token is no longer the latest.
        val oldAccess = setting.accessToken
        // keep stores the refreshed tokens. The new identity token says the member is no longer
        // new but keeps id 1001.
        setting.keep(web.refreshToken(setting.refreshToken).getOrThrow())
        assertFalse(setting.identityToken.isNewUser)
        assertEquals("1001", setting.identityToken.memberId)
        assertTrue(web.isTokenLatest().getOrThrow())
        // Restoring the access token from before the refresh makes isTokenLatest false, so only
        // the newest access token counts.
        setting.accessToken = oldAccess
        assertFalse(web.isTokenLatest().getOrThrow())

        web.revokeToken(setting.refreshToken).getOrThrow()
        // After the revoke, the same refresh token is refused with ServerException.
        assertTrue(web.refreshToken(setting.refreshToken).exceptionOrNull() is ServerException)
        // The same Google account signs in to the same member again.
        setting.signInWithGoogle("ann@example.com")
        // Logging in again with the same Google account gives the same member id rather than a new
        // member.
        assertEquals("1001", setting.identityToken.memberId)
    }

    @Test
    fun guestAndFacebookLoginsMakeMembers() = runBlocking {
        startBackend2()
        val web = web<IdentityProviderWeb>()
        // Only the id tokens are read here, and nothing is kept in the setting.
        val guest = IdentityToken(web.loginByFirebaseAnonymousToken("standin-firebase-anonymous:u1").getOrThrow().idToken!!)
        val facebook = IdentityToken(web.loginByFacebook("standin-facebook:42").getOrThrow().idToken!!)
        assertTrue(guest.isNewUser && facebook.isNewUser)
        // Each login made its own member, so the guids differ.
        assertNotEquals(guest.memberGuid, facebook.memberGuid)
        // A token the server can't verify fails the anonymous login with code 2.
        assertEquals(2, (web.loginByFirebaseAnonymousToken("bad").exceptionOrNull() as ServerException).code)
    }
}
