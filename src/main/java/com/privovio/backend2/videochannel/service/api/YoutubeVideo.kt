package com.privovio.backend2.videochannel.service.api

/**
 * 一部影片
 */
class YoutubeVideo
