package com.privovio.backend2.forumocean.service.api.group.v2

/**
 * 群組角色
 *
 * @property value 送出的角色名稱
 */
class Role(val value: String)
