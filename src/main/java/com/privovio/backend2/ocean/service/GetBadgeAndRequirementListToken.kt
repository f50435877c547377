package com.privovio.backend2.ocean.service

import com.privovio.backend2.ocean.service.api.getbadgeandrequirement.GetBadgeAndRequirementResponse
import com.google.gson.reflect.TypeToken

/**
 * 可以取得的徽章列表
 * */
internal class GetBadgeAndRequirementListToken :
    TypeToken<List<GetBadgeAndRequirementResponse?>?>()
