/*
 * Reply of the document list query; documents is null when the reply lacks that field.
 */
package com.privovio.backend2.customgroup2.service.api.getcustomgroup

import com.privovio.backend2.customgroup2.service.api.data.Document
import com.google.gson.annotations.SerializedName

data class Documents(
    @SerializedName("documents")
    val documents: List<Document>?
)
