package com.privovio.backend2.profile.service

import com.privovio.backend2.profile.service.api.getusergraphqlinfo.UserGraphQLInfo

/**
 * define value selector while send graphQl format request.
 */
internal object UserGraphQlInfoValueSelector : (UserGraphQLInfo) -> CharSequence {
    /**
     * Returns the info's value unchanged, so it can be passed as the transform when infos are
     * joined into a request string.
     */
    override fun invoke(it: UserGraphQLInfo): CharSequence {
        return it.value
    }
}
