/*
 * Provides one shared Room database for cached logins and hands out a DAO that encrypts account
 * and password on the way in and decrypts them on the way out. getInstance builds the database
 * once. It attaches a Tink AEAD primitive made from an AES256-GCM keyset, which is kept in shared
 * preferences and wrapped by an Android Keystore master key. loginInfoDao then wraps the
 * Room-generated DAO in LoginInfoDaoCryptoImpl with that AEAD, so callers only see plain values.
 * When the AEAD cannot be built it stays null, and values are stored only Base64-encoded.
 */
package com.privovio.loginlibrary.module.cache

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.integration.android.AndroidKeysetManager

@Database(
    entities = [LoginInfoEntity::class],
    version = 1
)
internal abstract class LoginCacheDatabase : RoomDatabase() {

    companion object {

        private var DATABASE: LoginCacheDatabase? = null

        private const val NAME = "loginlibrary_login_cache_database"

        fun getInstance(context: Context): LoginCacheDatabase {
            if (DATABASE == null) {
                synchronized(this) {
                    val aead: Aead? = createAead(context)
                    if (DATABASE == null) {
                        // A schema version change drops and recreates the table instead of
                        // migrating it, so cached logins are lost on such an upgrade.
                        DATABASE = Room.databaseBuilder(context, LoginCacheDatabase::class.java, NAME)
                            .addCallback(LoginInfoOpenCallback())
                            .fallbackToDestructiveMigration()
                            .build()
                            .also { database ->
                                database.aead = aead
                            }
                    }
                }
            }
            return DATABASE!!
        }

        private fun createAead(context : Context): Aead? {
            return try {
                val templates = KeyTemplates.get("AES256_GCM")
                val manager = AndroidKeysetManager.Builder()
                    .withSharedPref(context, "key_set", "cmoney_login_pref") // 保存密鑰的文件
                    .withKeyTemplate(templates)
                    .withMasterKeyUri("android-keystore://cmoney_login_cache_master_keys") // 主密鑰的URI
                    .build()

                val handle = manager.keysetHandle
                handle.getPrimitive(Aead::class.java)
            } catch (e : Exception) {
                // Any exception from the keystore or keyset becomes null here instead of failing
                // getInstance.
                null
            }
        }
    }

    private var aead: Aead? = null

    private var loginInfoDaoCryptoImpl: LoginInfoDaoCryptoImpl? = null

    protected abstract fun rawLoginInfoDao(): LoginInfoDao

    /**
     * Wraps the generated DAO once per database instance. It relies on aead having been set by
     * getInstance's also block before the database is returned.
     */
    fun loginInfoDao(): LoginInfoDao {
        if (loginInfoDaoCryptoImpl == null) {
            synchronized(this) {
                if (loginInfoDaoCryptoImpl == null) {
                    loginInfoDaoCryptoImpl = LoginInfoDaoCryptoImpl(
                        aead = aead,
                        delegate = rawLoginInfoDao()
                    )
                }
            }
        }
        return loginInfoDaoCryptoImpl!!
    }
}
