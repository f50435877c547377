/*
 * Keeps every value of a private SharedPreferences file as a tagged byte record, sealed by a Tink
 * AEAD with the preference key as associated data and stored as a Base64 string under that same
 * key. Reads go through decrypt, which looks up the string, opens it and rebuilds the value from
 * its leading tag byte. Writes go through the inner Editor, which encrypts at put time and leaves
 * commit and apply to the wrapped editor. Key presence, clearing and change events come straight
 * from the underlying file. Listeners are wrapped so that callbacks report this object rather than
 * the plain file.
 */
package com.privovio.crypto.tink

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import com.privovio.crypto.di.CryptoHelper
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream

/**
 * SharedPreferences file [name] whose values are stored AES-256-GCM encrypted by Tink, each bound to its key
 * name. The key names stay readable. The keyset lives in its own file, wrapped by the Android Keystore where the
 * device has one.
 */
class SecureAesPreferences(context: Context, name: String) : SharedPreferences {

    private val preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * CryptoHelper.registerTink runs first, inside let, so it has finished before the keyset is
     * built. The manager reads the keyset under KEYSET_KEY from its own "<name>_keyset" file, or
     * creates an AES256_GCM one there on first use. That keyset is wrapped by the master key that
     * MASTER_KEY_URI names.
     */
    private val aead: Aead = CryptoHelper.registerTink().let {
        AndroidKeysetManager.Builder()
            .withSharedPref(context, KEYSET_KEY, "${name}_keyset")
            .withKeyTemplate(KeyTemplates.get("AES256_GCM"))
            .withMasterKeyUri(MASTER_KEY_URI)
            .build()
            .keysetHandle
            .getPrimitive(Aead::class.java)
    }

    /**
     * Every stored key is decrypted, so a record that fails to open or parse makes the whole call
     * throw rather than being skipped.
     */
    override fun getAll(): MutableMap<String, *> =
        preferences.all.keys.associateWith { decrypt(it) }.toMutableMap()

    /**
     * decrypt gives null for an absent key, which falls back to defValue. A key holding another
     * type fails the nullable cast with ClassCastException instead of returning the default. The
     * getters below follow the same rule.
     */
    override fun getString(key: String, defValue: String?): String? = decrypt(key) as String? ?: defValue

    @Suppress("UNCHECKED_CAST")
    override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? =
        decrypt(key) as MutableSet<String>? ?: defValues

    override fun getInt(key: String, defValue: Int): Int = decrypt(key) as Int? ?: defValue

    override fun getLong(key: String, defValue: Long): Long = decrypt(key) as Long? ?: defValue

    override fun getFloat(key: String, defValue: Float): Float = decrypt(key) as Float? ?: defValue

    override fun getBoolean(key: String, defValue: Boolean): Boolean = decrypt(key) as Boolean? ?: defValue

    /**
     * Answers from the raw file without decrypting, so a key counts as present even if its record
     * cannot be opened.
     */
    override fun contains(key: String): Boolean = preferences.contains(key)

    /**
     * Each call wraps a fresh editor of the raw file, and nothing is written until that editor's
     * commit or apply.
     */
    override fun edit(): SharedPreferences.Editor = Editor(preferences.edit())

    /**
     * Maps each caller's listener to the wrapper registered on the raw file, so that unregister
     * can hand back the very same wrapper object.
     */
    private val listeners =
        mutableMapOf<SharedPreferences.OnSharedPreferenceChangeListener, SharedPreferences.OnSharedPreferenceChangeListener>()

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        // getOrPut under the lock means that registering the same listener twice reuses one
        // wrapper rather than making a second.
        val wrapper = synchronized(listeners) {
            listeners.getOrPut(listener) {
                // The wrapper passes this object, not the raw file, so a listener that reads the
                // changed key gets the decrypted value. The key arrives as-is because key names
                // are stored in plain text.
                SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                    listener.onSharedPreferenceChanged(this@SecureAesPreferences, key)
                }
            }
        }
        preferences.registerOnSharedPreferenceChangeListener(wrapper)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        // The wrapper is removed from the map under the lock and unregistered from the raw file
        // only if one was found, so a listener that was never registered is ignored.
        synchronized(listeners) { listeners.remove(listener) }
            ?.let { preferences.unregisterOnSharedPreferenceChangeListener(it) }
    }

    /**
     * Writes one tag byte followed by the value's DataOutputStream encoding, then seals it with
     * the key name as associated data. Example: the Int 7 becomes bytes 02 00 00 00 07 before
     * encryption. Because of the binding, a ciphertext copied under a different key name fails to
     * decrypt.
     */
    private fun encrypt(key: String, value: Any): String {
        val bytes = ByteArrayOutputStream()
        DataOutputStream(bytes).use { out ->
            when (value) {
                is String -> out.apply { writeByte(STRING) }.writeUTF(value)
                is Int -> out.apply { writeByte(INT) }.writeInt(value)
                is Long -> out.apply { writeByte(LONG) }.writeLong(value)
                is Float -> out.apply { writeByte(FLOAT) }.writeFloat(value)
                is Boolean -> out.apply { writeByte(BOOLEAN) }.writeBoolean(value)
                is Set<*> -> {
                    // Set layout: the tag, then the element count as a four-byte int, then each
                    // element in modified UTF-8, with each element cast to String.
                    out.writeByte(STRING_SET)
                    out.writeInt(value.size)
                    value.forEach { out.writeUTF(it as String) }
                }
            }
        }
        // NO_WRAP keeps the Base64 on one line, and decrypt decodes with the same flag.
        return Base64.encodeToString(aead.encrypt(bytes.toByteArray(), key.toByteArray()), Base64.NO_WRAP)
    }

    /**
     * Returns null only when no string is stored under key. Otherwise it opens the record with the
     * key name as associated data, which throws on an altered or moved record, and rebuilds the
     * value from its tag.
     */
    private fun decrypt(key: String): Any? {
        val stored = preferences.getString(key, null) ?: return null
        val input = DataInputStream(aead.decrypt(Base64.decode(stored, Base64.NO_WRAP), key.toByteArray()).inputStream())
        // Any tag other than 1 to 5 falls to the else branch and is read as a string set: a count
        // first, then that many strings.
        return when (input.readByte().toInt()) {
            STRING -> input.readUTF()
            INT -> input.readInt()
            LONG -> input.readLong()
            FLOAT -> input.readFloat()
            BOOLEAN -> input.readBoolean()
            else -> (0 until input.readInt()).mapTo(mutableSetOf()) { input.readUTF() }
        }
    }

    /**
     * Every put encrypts at once and stores the result with putString on the wrapped editor, so
     * the raw file holds only strings, whatever the original type.
     */
    private inner class Editor(private val editor: SharedPreferences.Editor) : SharedPreferences.Editor {

        private fun put(key: String, value: Any?): SharedPreferences.Editor {
            // A null value removes the key, which is also how remove, putString(null) and
            // putStringSet(null) behave.
            if (value == null) editor.remove(key) else editor.putString(key, encrypt(key, value))
            return this
        }

        override fun putString(key: String, value: String?) = put(key, value)

        override fun putStringSet(key: String, values: MutableSet<String>?) = put(key, values)

        override fun putInt(key: String, value: Int) = put(key, value)

        override fun putLong(key: String, value: Long) = put(key, value)

        override fun putFloat(key: String, value: Float) = put(key, value)

        override fun putBoolean(key: String, value: Boolean) = put(key, value)

        override fun remove(key: String) = put(key, null)

        /**
         * Clears only this file through the wrapped editor; the keyset lives in its own file and
         * is left untouched.
         */
        override fun clear(): SharedPreferences.Editor {
            editor.clear()
            return this
        }

        override fun commit(): Boolean = editor.commit()

        override fun apply() = editor.apply()
    }

    /**
     * The tag numbers are part of the stored format, so renumbering one would make existing
     * records decode as a different type.
     */
    private companion object {
        const val KEYSET_KEY = "secure_aes_keyset"
        const val MASTER_KEY_URI = "android-keystore://secure_aes_preferences_master_key"
        const val STRING = 1
        const val INT = 2
        const val LONG = 3
        const val FLOAT = 4
        const val BOOLEAN = 5
        const val STRING_SET = 6
    }
}
