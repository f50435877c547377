/*
 * toRealResponse returns a new, empty AfterHoursTime and reads nothing from this reply object.
 */
package com.privovio.backend2.realtimeaftermarket.service.api.getafterhourstime

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError

class AfterHoursTimeWithError : CMoneyError(), IWithError<AfterHoursTime> {
    override fun toRealResponse(): AfterHoursTime = AfterHoursTime()
}
