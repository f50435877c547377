/*
 * Reply type with only CMoneyError's fields; toRealResponse returns a new BasicInfoResponseBody on
 * each call and reads nothing from the reply.
 */
package com.privovio.backend2.dtno.service.api.getLatestBasicInfo

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError

class BasicInfoResponseBodyWithError : CMoneyError(), IWithError<BasicInfoResponseBody> {
    override fun toRealResponse(): BasicInfoResponseBody = BasicInfoResponseBody()
}
