/*
 * Reports whether any network the ConnectivityManager knows about declares the internet
 * capability, and returns false when the service is unavailable; a declared capability does not
 * mean the network has been validated.
 */
package com.privovio.knowledgeking.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class ConnectionDetector(private val _context: Context) {
    fun isConnectingToInternet(): Boolean {
        val connectivityManager =
            _context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false
        return connectivityManager.allNetworks.any {
            connectivityManager.getNetworkCapabilities(it)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        }
    }
}
