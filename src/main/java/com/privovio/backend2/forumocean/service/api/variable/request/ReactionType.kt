package com.privovio.backend2.forumocean.service.api.variable.request

/**
 * 心情類型
 *
 * @property value 送出的值
 */
class ReactionType(val value: Int)
