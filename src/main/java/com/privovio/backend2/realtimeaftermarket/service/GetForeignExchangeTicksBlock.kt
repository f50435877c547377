package com.privovio.backend2.realtimeaftermarket.service

import com.privovio.backend2.realtimeaftermarket.service.api.getforeignexchangeticks.GetForeignExchangeTickResponseBody

/**
 * Asks for each foreign exchange's ticks in turn, through getInternationalNewTick; the first
 * failure fails the whole Result.
 */
internal suspend fun getForeignExchangeTicksBlock(
    commKeyWithStatusCodes: List<Pair<String, Int>>,
    realTimeAfterMarketWeb: RealTimeAfterMarketWeb
): Result<GetForeignExchangeTickResponseBody> = kotlin.runCatching {
    // Calls run one after another. Each reply is only checked, then dropped, and an empty list
    // still yields success.
    commKeyWithStatusCodes.forEach { (commKey, statusCode) ->
        realTimeAfterMarketWeb.getInternationalNewTick(commKey, statusCode.toString()).getOrThrow()
    }
    GetForeignExchangeTickResponseBody()
}
