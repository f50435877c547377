/*
 * Wire form of the user configuration: documentOrders maps each group id to its position.
 */
package com.privovio.backend2.customgroup2.service.api.data

import com.google.gson.annotations.SerializedName

data class UserConfigurationDocument(
    @SerializedName("documentOrders")
    val documentOrders: Map<String, Int>?
)
