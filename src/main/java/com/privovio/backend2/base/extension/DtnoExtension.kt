package com.privovio.backend2.base.extension

import com.privovio.backend2.base.model.response.dtno.DtnoData
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** The table as a JSON array with one object per row, keyed by the column titles. */
fun DtnoData.toJsonArrayString(): String {
    val rows = JsonArray()
    data.orEmpty().forEach { row ->
        val item = JsonObject()
        // Cells missing at the end of a row become JSON null, and extra cells are dropped; e.g.
        // titles [a, b] with row [1] give {"a":"1","b":null}.
        title.orEmpty().forEachIndexed { index, name -> item.addProperty(name, row.getOrNull(index)) }
        rows.add(item)
    }
    return rows.toString()
}
