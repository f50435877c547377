package com.privovio.backend2.ocean.service

import com.privovio.backend2.ocean.service.api.getbadgescollection.GetBadgesCollection
import com.google.gson.reflect.TypeToken

/**
 * 徽章集列表
 * */
internal class GetBadgesCollectionListToken : TypeToken<List<GetBadgesCollection?>?>()
