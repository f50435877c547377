/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as 32 lowercase hex
 * characters.
 */
package com.privovio.backend2.common.extension

import java.security.MessageDigest

internal fun String.md5(): String {
    val md5 = MessageDigest.getInstance("MD5")
    val bytes = toByteArray()
    md5.update(bytes)
    val md5Bytes = md5.digest()
    val stringBuffer = StringBuffer()
    for (md5Byte in md5Bytes)
        // Masking with 0xff turns a negative byte such as -1 into 255, so it prints as "ff" rather
        // than a sign-extended value.
        stringBuffer.append(String.format("%02x",md5Byte.toInt() and 0xff))
    return stringBuffer.toString()
}
