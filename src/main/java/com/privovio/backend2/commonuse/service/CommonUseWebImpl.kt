/*
 * Each CommonUse call is a GraphQL request, built as a QueryParam and posted through
 * CommonUseService. The shared query helper reads the named field from the reply's data object and
 * hands it to a per-call parser lambda. A missing or null field is turned into a ServerException.
 * Every query sends the current access token from setting.
 */
package com.privovio.backend2.commonuse.service

import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.commonuse.service.api.historyevent.HistoryEvents
import com.privovio.backend2.commonuse.service.api.investmentpreference.InvestmentPreference
import com.privovio.backend2.commonuse.service.api.investmentpreference.InvestmentPreferenceType
import com.privovio.backend2.commonuse.service.api.query.QueryParam
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.withContext

/**
 * Sends each call as one query to the host's CommonUse query endpoint and reads its answer from
 * the reply's "data" object. Every call runs on the io dispatcher and returns failures in Result.
 */
internal class CommonUseWebImpl(
    override val baseHost: String,
    private val commonUseService: CommonUseService,
    private val setting: Setting,
    private val gson: Gson,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : CommonUseWeb {

    /**
     * Dollar signs are escaped so Kotlin passes $commodityIds and $endCursor to GraphQL as
     * variables. The query selects endCursor next to events, so the returned cursor can be passed
     * back to fetch the following page.
     */
    override suspend fun getCommodityHistoryEvent(
        host: String,
        commodityIds: List<String>,
        endCursor: String?
    ): Result<HistoryEvents> = query(
        host,
        QueryParam(
            query = "query(\$commodityIds:[String!]!,\$endCursor:String){historyEvents(commodityIds:\$commodityIds,endCursor:\$endCursor){events{commodityId time title} endCursor}}",
            variables = mapOf("commodityIds" to commodityIds, "endCursor" to endCursor)
        ),
        "historyEvents"
    ) { gson.fromJson(it, HistoryEvents::class.java) }

    /**
     * A TypeToken subclass keeps the List<InvestmentPreference> element type, which a plain class
     * literal loses to erasure.
     */
    override suspend fun getInvestmentPreferences(host: String): Result<List<InvestmentPreference>> = query(
        host,
        QueryParam(query = "{investmentPreferences{type isSelected}}"),
        "investmentPreferences"
    ) { gson.fromJson(it, object : TypeToken<List<InvestmentPreference>>() {}.type) }

    /**
     * The new type goes in as the $type variable, and the mutation's returned value is parsed back
     * into the enum by Gson.
     */
    override suspend fun updateInvestmentPreference(
        host: String,
        investmentPreferenceType: InvestmentPreferenceType
    ): Result<InvestmentPreferenceType> = query(
        host,
        QueryParam(
            query = "mutation(\$type:InvestmentPreferenceType!){updateInvestmentPreference(type:\$type)}",
            variables = mapOf("type" to investmentPreferenceType)
        ),
        "updateInvestmentPreference"
    ) { gson.fromJson(it, InvestmentPreferenceType::class.java) }

    /**
     * asString reads the label as a JSON string; a non-primitive value throws, and runCatching
     * catches it.
     */
    override suspend fun getRemoteConfigLabel(host: String): Result<String> = query(
        host,
        QueryParam(query = "{remoteConfigLabel}"),
        "remoteConfigLabel"
    ) { it.asString }

    /**
     * A reply without the field (a query error) throws ServerException with the first error's
     * message.
     */
    private suspend fun <T> query(
        host: String,
        queryParam: QueryParam,
        field: String,
        read: (JsonElement) -> T
    ): Result<T> = withContext(dispatcher.io()) {
        runCatching {
            // host is joined to the path by plain concatenation, so it must already end with a
            // slash.
            val body = commonUseService.query(
                url = host + "CommonUseService/graphql",
                authorization = setting.accessToken.createAuthorizationBearer(),
                query = queryParam
            ).checkResponseBody(gson)
            // getAsJsonObject("data") and get(field) give null for an absent key, which leads into
            // the error branch below.
            val value = body.getAsJsonObject("data")?.get(field)
            // GraphQL can answer with the field present but null when it fails, so isJsonNull is
            // checked together with absence.
            if (value == null || value.isJsonNull) {
                // Takes the message of the first entry in errors, if any; firstOrNull covers an
                // empty array. Example:
                // {"data":{"remoteConfigLabel":null},"errors":[{"message":"x"}]} throws with
                // message "x".
                val message = body.getAsJsonArray("errors")?.firstOrNull()?.asJsonObject?.get("message")?.asString
                // Code -1 is always used here, since the reply gives no numeric code.
                throw ServerException(-1, message ?: "")
            }
            // Runs the caller's parser inside runCatching, so a value of the wrong shape yields a
            // failed Result instead of an exception.
            read(value)
        }
    }
}
