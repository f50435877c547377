package com.privovio.remoteconfig_library.model.key.data

import com.privovio.remoteconfig_library.model.key.RemoteConfigKey

/**
 * App status code (2 review, 1 usable, 0 maintenance, -1 force update, -2 suggest update).
 */
class AppStatus : RemoteConfigKey<Long>("app_status")
