package com.privovio.backend2.mobileocean.service

import com.privovio.backend2.base.model.setting.Setting

/**
 * What the mobile ocean helpers share: the service and the setting that gives the token and the
 * member. Compile-only: it holds only what the helpers use.
 */
internal class MobileOceanWebImpl(
    internal val service: MobileOceanService,
    internal val setting: Setting
)
