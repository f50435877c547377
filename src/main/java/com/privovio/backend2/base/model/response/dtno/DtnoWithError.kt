/*
 * Parses a DTNO table reply that may carry an error part inherited from CMoneyError.
 * toRealResponse copies only the titles and rows into a DtnoData, leaving the error fields behind.
 */
package com.privovio.backend2.base.model.response.dtno

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

/** A DTNO table reply that may carry an error instead. */
data class DtnoWithError(
    @SerializedName("Title")
    val title: List<String>?,
    @SerializedName("Data")
    val data: List<List<String?>>?
) : CMoneyError(), IWithError<DtnoData> {
    override fun toRealResponse(): DtnoData {
        return DtnoData(title, data)
    }
}
