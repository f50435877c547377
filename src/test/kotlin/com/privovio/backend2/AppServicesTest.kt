/*
 * Runs five backend2 services through their Koin-bound Web objects against the server held by
 * StandInServerRule. Each test starts Koin with startBackend2 and one service module, then calls
 * the Web. Where the reply alone proves little, it reads stored state back through
 * Backend2StateRoutes. Each call returns a result read with getOrThrow, isSuccess or
 * exceptionOrNull, so unexpected errors fail the test and expected ones are inspected by type.
 */
package com.privovio.backend2

import android.app.Application
import com.privovio.backend2.centralizedimage.di.centralizedImageServiceModule
import com.privovio.backend2.centralizedimage.service.CentralizedImageWeb
import com.privovio.backend2.centralizedimage.service.api.upload.GenreAndSubGenre
import com.privovio.backend2.commonuse.di.commonUseModule
import com.privovio.backend2.commonuse.service.CommonUseWeb
import com.privovio.backend2.commonuse.service.api.investmentpreference.InvestmentPreferenceType
import com.privovio.backend2.crawlsetting.di.crawlSettingServiceModule
import com.privovio.backend2.crawlsetting.service.CrawlSettingWeb
import com.privovio.backend2.crm.di.crmServiceModule
import com.privovio.backend2.crm.service.CrmWeb
import com.privovio.backend2.notes.di.notesServiceModule
import com.privovio.backend2.notes.service.NotesWeb
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServerRule
import standin.server.Backend2StateRoutes

/** crm, centralizedimage, commonuse, crawlsetting and notes against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppServicesTest {
    @get:Rule
    val rule = StandInServerRule()

    /**
     * TemporaryFolder gives the upload test real files, which JUnit removes after each test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun crmGivesALiveChatUrlForTheMembersPlan() = runBlocking {
        startBackend2(rule.server, crmServiceModule)
        // The link must end with pro=true, so the isPro flag has to reach the request.
        assertTrue(web<CrmWeb>().createLiveChat(isPro = true).getOrThrow().endsWith("pro=true"))
    }

    @Test
    fun centralizedImageUploadsUpTo1024KiBOnly() = runBlocking {
        startBackend2(rule.server, centralizedImageServiceModule)
        val web = web<CentralizedImageWeb>()
        // The 300 byte values are 0 to 299 narrowed to Byte, so they wrap past 127 and the upload
        // must keep every byte to pass the array comparison.
        val image = folder.newFile("a.png").apply { writeBytes(ByteArray(300) { it.toByte() }) }
        val url = web.upload(GenreAndSubGenre("quiz", "share"), image).getOrThrow().url!!
        // The returned url is the key the server stores the upload under, so comparing the stored
        // bytes shows the file arrived unchanged.
        assertArrayEquals(image.readBytes(), rule.server.area(Backend2StateRoutes::class.java).uploadedImage(url))
        // 1025 * 1024 = 1,049,600 bytes, one KiB over 1024 KiB (1,048,576), so this upload must
        // fail with IllegalArgumentException.
        val big = folder.newFile("b.png").apply { writeBytes(ByteArray(1025 * 1024)) }
        assertTrue(web.upload(GenreAndSubGenre("quiz", "share"), big).exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun commonUseKeepsTheChosenPreference() = runBlocking {
        startBackend2(rule.server, commonUseModule)
        val web = web<CommonUseWeb>()
        // A new member starts with no preferences, and after one update the list holds exactly
        // one.
        assertTrue(web.getInvestmentPreferences().getOrThrow().isEmpty())
        assertEquals(InvestmentPreferenceType.LongTerm, web.updateInvestmentPreference(investmentPreferenceType = InvestmentPreferenceType.LongTerm).getOrThrow())
        assertEquals(1, web.getInvestmentPreferences().getOrThrow().size)
        assertTrue(web.getCommodityHistoryEvent(commodityIds = listOf("1")).isSuccess)
        assertTrue(web.getRemoteConfigLabel().getOrThrow().startsWith("group-"))
    }

    @Test
    fun crawlSettingAsksTheBankStatusOfTheUser() = runBlocking {
        startBackend2(rule.server, crawlSettingServiceModule)
        val web = web<CrawlSettingWeb>()
        // The reply joins a prefix, the user id passed and a state, and the state is none because
        // this user has set nothing up.
        assertEquals("cathay:u1:none", web.getCathayCaStatus("u1").getOrThrow())
        assertEquals("taishin:u1:none", web.getTaishinCaStatus("u1").getOrThrow())
    }

    @Test
    fun notesAreFoundByTagAndCoAuthor() = runBlocking {
        startBackend2(rule.server, notesServiceModule)
        val web = web<NotesWeb>()
        val state = rule.server.area(Backend2StateRoutes::class.java)
        // addNote returns the id the server gives the note, and new is kept as the base for the
        // co-author query.
        state.addNote(Backend2StateRoutes.Note(1, 100, listOf(5)))
        val new = state.addNote(Backend2StateRoutes.Note(1, 200, listOf(5, 6)))
        // The tag query expects 1 because fetchCount 1 caps the two notes tagged 5. Of the two
        // notes carrying 100, the third is added after new, so only the first can be older than
        // the base, and the co-author query expects 1.
        state.addNote(Backend2StateRoutes.Note(2, 100, listOf(7)))
        // fetchCount is how many notes come back.
        assertEquals(1, web.fetchWritingPost(noteId = 0, fetchCount = 1, tags = listOf("5")).getOrThrow()!!.size)
        // Only notes older than the base note count.
        assertEquals(1, web.getNotesByCoAuthorIds(listOf(100), baseNoteId = new, fetchSize = 5).getOrThrow().size)
        assertTrue(web.getNotes(0, 10, 30, blogId = 1, hasPayNotes = false).isSuccess)
    }
}
