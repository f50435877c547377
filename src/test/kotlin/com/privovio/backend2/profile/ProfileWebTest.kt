package com.privovio.backend2.profile

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.startBackend2
import com.privovio.backend2.base.web
import com.privovio.backend2.common.service.CommonWeb
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.backend2.profile.service.ProfileWeb
import com.privovio.backend2.profile.service.api.mutationmyusergraphqlinfo.MutationData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import standin.StandInServerRule
import standin.server.MemberRoutes
import java.security.MessageDigest

class ProfileWebTest {
    @get:Rule
    val server = StandInServerRule()

    private val profile by lazy { web<ProfileWeb>() }
    private val identity by lazy { web<IdentityProviderWeb>() }
    /**
     * The non-null assertion fails the test when the server has no code recorded for that email or
     * number.
     */
    private fun code(target: String) = server.server.area(MemberRoutes::class.java).codeFor(target)!!
    /**
     * Each digest byte becomes two lowercase hex digits, so a byte 0x0a gives "0a" and the 16-byte
     * digest gives 32 characters.
     */
    private fun md5(text: String) =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    @Test
    fun signUpByEmailThenLogIn() = runBlocking {
        startBackend2()
        profile.signUpByEmail(email = "bo@example.com").getOrThrow()
        // A made-up code must be refused with a ServerException before the real code is used on
        // the next line.
        assertTrue(profile.getRegistrationCodeByEmail(verifyCode = "x", email = "bo@example.com").exceptionOrNull() is ServerException)
        val registration = profile.getRegistrationCodeByEmail(verifyCode = code("bo@example.com"), email = "bo@example.com")
        profile.signUpCompleteByEmail(
            email = "bo@example.com", registrationCode = registration.getOrThrow().registrationCode, password = "pw1"
        ).getOrThrow()
        // The login succeeds only with the MD5 of the password set at sign-up; the next line
        // checks that another password's digest fails.
        identity.loginByEmail(email = "bo@example.com", passwordMD5 = md5("pw1")).getOrThrow()
        assertTrue(identity.loginByEmail(email = "bo@example.com", passwordMD5 = md5("pw2")).exceptionOrNull() is ServerException)
    }

    @Test
    fun signUpByPhoneResetPasswordsAndLogIn() = runBlocking {
        startBackend2()
        // The library writes the number as 886912345678 here and +886912345678 when logging in.
        profile.signUpByPhone(phone = "886912345678").getOrThrow()
        // The code is looked up under the number as it was given, without a plus sign.
        val registration = profile.getRegistrationCodeByPhone(verifyCode = code("886912345678"), cellphone = "886912345678")
        profile.signUpCompleteByPhone(phone = "886912345678", registrationCode = registration.getOrThrow().registrationCode, password = "pw1")
            .getOrThrow()
        profile.sendVerificationSms("886912345678").getOrThrow()
        // The same server code is used to check the SMS and then, on the next line, to reset the
        // password.
        profile.checkCodeSms("886912345678", code("886912345678")).getOrThrow()
        profile.resetPasswordBySms(code("886912345678"), "886912345678", "pw2").getOrThrow()
        // The login uses the new password pw2, so it passes only if the reset replaced pw1.
        identity.loginByCellphone(cellphone = "+886912345678", passwordMD5 = md5("pw2")).getOrThrow()

        profile.sendVerificationEmail("cy@example.com").getOrThrow()
        // This address was never signed up, but the verification email is still sent, and only the
        // wrong code is refused.
        assertTrue(profile.checkCodeEmail("cy@example.com", "bad").exceptionOrNull() is ServerException)
        // Only a member's address can be reset.
        assertTrue(profile.resetPasswordByEmail(code("cy@example.com"), "cy@example.com", "pw3").exceptionOrNull() is ServerException)
    }

    @Test
    fun guestConvertsBySmsLinksAPhoneAndChangesItsName() = runBlocking {
        val setting = startBackend2()
        setting.keep(identity.loginByFirebaseAnonymousToken("standin-firebase-anonymous:u9").getOrThrow())
        profile.sendVerificationSms("886911111111").getOrThrow()
        profile.convertGuestBySms("886911111111", code("886911111111"), "pw").getOrThrow()
        identity.loginByCellphone(cellphone = "+886911111111", passwordMD5 = md5("pw")).getOrThrow()

        profile.sendVerificationSms("886922222222").getOrThrow()
        profile.linkPhone(smsToken = code("886922222222"), phone = "886922222222").getOrThrow()
        // The linked number logs in with the password set during conversion, so both numbers reach
        // the same account.
        identity.loginByCellphone(cellphone = "+886922222222", passwordMD5 = md5("pw")).getOrThrow()

        profile.mutateMemberProfile(MutationData.Builder(nickName = "Cy").build()).getOrThrow()
        // Each mutation sets one field; the two assertions below show the second mutation left the
        // nickname from the first in place.
        profile.mutateMemberProfile(MutationData.Builder(headImagePath = "https://img.example/cy.png").build()).getOrThrow()
        val member = web<CommonWeb>().getMemberProfile().getOrThrow()
        assertEquals("Cy", member.nickName)
        // The head image path sent in the mutation reads back as the profile's imagePath.
        assertEquals("https://img.example/cy.png", member.imagePath)
    }
}
