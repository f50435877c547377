/*
 * Sits in front of the Room DAO, turning account and password into Base64 text of AEAD ciphertext
 * on insert and back into plain text on read. Tink AEAD encryption of the same value gives
 * different bytes on each call, so the count queries cannot match in SQL. Instead they load every
 * row, decrypt it and compare it in memory.
 */
package com.privovio.loginlibrary.module.cache

import android.util.Base64
import com.google.crypto.tink.Aead

internal class LoginInfoDaoCryptoImpl(
    private val aead : Aead?,
    private val delegate : LoginInfoDao) : LoginInfoDao {

    override suspend fun insert(entity: LoginInfoEntity) {
        val encryptEntity = entity.copy(
            account = encrypt(entity.account),
            password = encrypt(entity.password)
        )
        delegate.insert(encryptEntity)
    }

    override suspend fun querySameAccount(account: String): Int {
        var result = 0
        delegate.queryAll().forEach { loginInfo ->
            if (decrypt(loginInfo.account) == account) {
                result++
            }
        }
        return result
    }

    override suspend fun querySamePassword(password: String): Int {
        var result = 0
        delegate.queryAll().forEach { loginInfo ->
            if (decrypt(loginInfo.password) == password) {
                result++
            }
        }
        return result
    }

    override suspend fun queryAll(): List<LoginInfoEntity> {
        val dataEntities = delegate.queryAll()
        return dataEntities.map { dataEntity ->
            dataEntity.copy(
                account = decrypt(dataEntity.account),
                password = decrypt(dataEntity.password)
            )
        }
    }

    private fun encrypt(value: String): String {
        val valueBytes = value.toByteArray()
        // Uses empty associated data. With a null aead the raw UTF-8 bytes are Base64-encoded, so
        // decrypt reads the result back either way.
        val handledBytes = aead?.encrypt(valueBytes, ByteArray(0)) ?: valueBytes
        return handledBytes.toEncodedBase64String()
    }

    private fun decrypt(value: String): String {
        // Reverses encrypt: Base64-decode first, then AEAD-decrypt with the same empty associated
        // data, which must match for authentication to pass.
        val textByteArray = aead?.decrypt(Base64.decode(value, BASE64_FLAGS), ByteArray(0))
            ?: Base64.decode(value, BASE64_FLAGS)
        return String(textByteArray)
    }

    private fun ByteArray.toEncodedBase64String() : String {
        return Base64.encodeToString(this, BASE64_FLAGS)
    }

    companion object {

        const val BASE64_FLAGS = Base64.DEFAULT
    }
}
