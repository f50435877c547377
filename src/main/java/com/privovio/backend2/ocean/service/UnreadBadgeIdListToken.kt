package com.privovio.backend2.ocean.service

import com.google.gson.reflect.TypeToken

/**
 * @usein 未注意的徽章 list
 * */
internal class UnreadBadgeIdListToken : TypeToken<List<Int?>?>()
