/*
 * Judges success by the inherited detail: a null detail means success; otherwise its message and
 * code are reported.
 */
package com.privovio.backend2.mobileocean.service.api.getrepliedarticleIds

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.ISuccess
import com.privovio.backend2.base.model.response.error.IWithError

/**
 * The call succeeded when the reply carries no error part.
 */
class RepliedArticleIdsWithError : CMoneyError(), ISuccess, IWithError<RepliedArticleIds> {

    override fun isResponseSuccess(): Boolean = detail == null

    override fun getErrorMessage(): String = detail?.message ?: ""

    /**
     * When detail is null, the code falls back to -1 and the message to an empty string.
     */
    override fun getErrorCode(): Int = detail?.code ?: -1

    override fun toRealResponse(): RepliedArticleIds = RepliedArticleIds()
}
