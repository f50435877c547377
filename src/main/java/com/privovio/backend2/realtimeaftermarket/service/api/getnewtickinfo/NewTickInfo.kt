package com.privovio.backend2.realtimeaftermarket.service.api.getnewtickinfo

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.ISuccess

/**
 * 最新成交; the call succeeded when the reply carries no error part.
 */
class NewTickInfo : CMoneyError(), ISuccess {

    /**
     * Any error part counts as failure, even one with an empty message.
     */
    override fun isResponseSuccess(): Boolean = detail == null

    override fun getErrorMessage(): String = detail?.message ?: ""

    /**
     * With no error part, the code is -1 and the message is empty.
     */
    override fun getErrorCode(): Int = detail?.code ?: -1
}
