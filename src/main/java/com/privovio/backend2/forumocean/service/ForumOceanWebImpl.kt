package com.privovio.backend2.forumocean.service

import com.privovio.backend2.base.model.setting.Setting
import com.google.gson.Gson

/**
 * What the article and join actions share: the service, the setting that gives the token, the
 * server name each request goes to, and the parser for error bodies. Compile-only: it holds only
 * what the three action files use.
 */
internal class ForumOceanWebImpl(
    internal val service: ForumOceanService,
    internal val setting: Setting,
    internal val serverName: String,
    internal val jsonParser: Gson
)
