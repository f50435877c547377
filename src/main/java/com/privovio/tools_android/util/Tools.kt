/*
 * Device helpers: one checks whether any network is connected, and the other turns a string into
 * its MD5 hex digest.
 */
package com.privovio.tools_android.util

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

fun isConnected(context: Context): Boolean {
    // If the service is missing or is not a ConnectivityManager, the check returns false.
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        ?: return false

    // On API 21 and up, every network is scanned and the first connected one returns true. Older
    // versions check only the active network.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        connectivityManager.allNetworks.forEach { network ->
            if (network != null) {
                val capabilities = connectivityManager.getNetworkInfo(network)
                if (capabilities != null && capabilities.isConnected) {
                    return true
                }
            }
        }
        return false
    }

    val networkInfo = connectivityManager.activeNetworkInfo ?: return false
    return networkInfo.isConnected
}

@Throws(NoSuchAlgorithmException::class)
fun String.Md5(): String {
    val md5 = MessageDigest.getInstance("MD5")
    md5.update(toByteArray())
    val bytes = md5.digest()
    val sb = StringBuffer()
    for (it in bytes) {
        // Masking with 0xff maps signed bytes to 0–255, so -1 prints as ff. Each byte gives two
        // hex digits, 32 in all for MD5's 16 bytes.
        sb.append(String.format("%02x", it.toInt() and 0xff))
    }
    return sb.toString()
}
