package com.privovio.backend2.base.model.setting

import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken

/**
 * What every backend2 call needs to know about the app and the signed-in member. Services read it
 * on each call, so changes apply to the next request.
 */
interface Setting {
    /** The token sent as the bearer of each call. */
    var accessToken: AccessToken

    /** The member's identity (id, guid, nickname) read from the id token. */
    var identityToken: IdentityToken

    /** The token that gets new access and id tokens; blank when nobody is signed in. */
    var refreshToken: String

    /**
     * Identifies this app to the backend. Since services read the Setting per call, a change
     * affects the next request only.
     */
    var appId: Int

    var clientId: String

    var platform: Platform

    /** The backend's base URL, ending in '/'. */
    var domainUrl: String

    /** Forgets the member: the tokens go back to empty. */
    fun clear()
}
