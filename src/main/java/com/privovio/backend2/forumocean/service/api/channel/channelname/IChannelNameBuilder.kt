package com.privovio.backend2.forumocean.service.api.channel.channelname

/**
 * IChannelNameBuilder: compile-only: nothing in the project reads its members.
 */
interface IChannelNameBuilder
