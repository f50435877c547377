package com.privovio.backend2.ocean.service

import com.privovio.backend2.ocean.service.api.channelwearbadge.ChannelWearBadge
import com.google.gson.reflect.TypeToken

/**
 * channel 徽章 可用類型
 * */
internal class ChannelWearBadgeListToken : TypeToken<List<ChannelWearBadge?>?>()
