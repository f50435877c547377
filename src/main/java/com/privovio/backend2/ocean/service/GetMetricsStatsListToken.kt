package com.privovio.backend2.ocean.service

import com.privovio.backend2.ocean.service.api.getmetricsstats.GetMetricsStats
import com.google.gson.reflect.TypeToken

/**
 * 成就 類別 list
 * */
internal class GetMetricsStatsListToken : TypeToken<List<GetMetricsStats?>?>()
