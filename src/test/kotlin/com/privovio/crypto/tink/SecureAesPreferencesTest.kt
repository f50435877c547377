/*
 * Tests SecureAesPreferences under Robolectric. It checks that values of every supported type
 * survive into a new instance while the underlying SharedPreferences file never holds them in
 * plain text, and that remove and clear work. It also checks that CryptoHelper.koin is the global
 * Koin. tearDown stops Koin after each test.
 */
package com.privovio.crypto.tink

import android.app.Application
import android.content.Context
import com.privovio.crypto.di.CryptoHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SecureAesPreferencesTest {

    private val context: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // A second startKoin fails while Koin is still running, so each test ends by stopping it.
        stopKoin()
    }

    @Test
    fun valuesAreStoredEncryptedAndReadBackByANewInstance() {
        CryptoHelper.registerTink()
        // apply writes in the background, yet the new instance below is still expected to read
        // every value.
        SecureAesPreferences(context, "login").edit()
            .putString("account", "ann@example.com")
            .putInt("type", 3)
            .putBoolean("first", false)
            .putLong("at", 1L shl 40)
            .putStringSet("tags", mutableSetOf("a", "b"))
            .apply()

        val preferences = SecureAesPreferences(context, "login")
        assertEquals("ann@example.com", preferences.getString("account", ""))
        assertEquals(3, preferences.getInt("type", -1))
        assertFalse(preferences.getBoolean("first", true))
        assertEquals(1L shl 40, preferences.getLong("at", 0))
        assertEquals(setOf("a", "b"), preferences.getStringSet("tags", null))
        // The five keys written above, one per value type, are all that all() returns.
        assertEquals(5, preferences.all.size)
        // The raw file has the same name, so joining its values shows what is really stored.
        val stored = context.getSharedPreferences("login", Context.MODE_PRIVATE).all.values.joinToString()
        assertFalse(stored.contains("ann@example.com"))
    }

    @Test
    fun removedAndClearedValuesReadAsDefaults() {
        val preferences = SecureAesPreferences(context, "profile")
        preferences.edit().putString("a", "1").putString("b", "2").commit()

        preferences.edit().remove("a").commit()
        assertNull(preferences.getString("a", null))
        assertEquals("2", preferences.getString("b", null))

        preferences.edit().clear().commit()
        assertEquals(0, preferences.all.size)
        // a value moved under another key does not decrypt there
        val raw = context.getSharedPreferences("profile", Context.MODE_PRIVATE)
        preferences.edit().putString("a", "1").commit()
        raw.edit().putString("b", raw.getString("a", null)).commit()
        // runCatching only yields "fails" when the read throws; a read that quietly returned null
        // would give "reads" and fail the test.
        assertEquals("fails", runCatching { preferences.getString("b", null) }.fold({ "reads" }, { "fails" }))
    }

    @Test
    fun koinIsTheGlobalOne() {
        val gson = Any()
        startKoin { modules(module { single { gson } }) }
        // CryptoHelper.koin must hand back the exact object registered in the module started
        // above.
        assertSame(gson, CryptoHelper.koin.get<Any>())
    }
}
