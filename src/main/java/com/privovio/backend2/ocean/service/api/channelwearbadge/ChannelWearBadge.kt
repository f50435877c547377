package com.privovio.backend2.ocean.service.api.channelwearbadge

/**
 * ChannelWearBadge: compile-only: nothing in the project reads its members.
 */
class ChannelWearBadge
