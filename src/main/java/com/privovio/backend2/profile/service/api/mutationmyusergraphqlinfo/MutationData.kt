package com.privovio.backend2.profile.service.api.mutationmyusergraphqlinfo

import com.google.gson.Gson

/**
 * 更改 member 資料內容: the profile fields to set and their new values.
 */
class MutationData private constructor(private val values: Map<String, String>) {

    /** The changed fields' names, space separated, as a GraphQL selection lists them. */
    fun getFieldsString(): String = values.keys.joinToString(separator = " ")

    /** The new values as a JSON object keyed by field name. */
    fun toJsonString(): String = Gson().toJson(values)

    /**
     * Only the values given (not null) are changed.
     */
    class Builder(
        private val nickName: String? = null,
        private val headImagePath: String? = null
    ) {
        // Only the non-null values become entries, nickname first; with both null the map is
        // empty, so the field list is "" and the JSON is "{}".
        fun build(): MutationData = MutationData(
            listOfNotNull(
                nickName?.let { "nickname" to it },
                headImagePath?.let { "headImagePath" to it }
            ).toMap()
        )
    }
}
