/*
 * Adapts the error-carrying reply of the traffic light record call to its plain response type.
 * toRealResponse returns a new, empty GetTrafficLightRecord.
 */
package com.privovio.backend2.emilystock.service.api.gettrafficlightrecord

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError

class GetTrafficLightRecordWithError : CMoneyError(), IWithError<GetTrafficLightRecord> {
    override fun toRealResponse(): GetTrafficLightRecord = GetTrafficLightRecord()
}
