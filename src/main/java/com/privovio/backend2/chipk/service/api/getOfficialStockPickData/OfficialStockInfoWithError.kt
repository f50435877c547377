/*
 * Lets the error-carrying official stock pick reply convert to OfficialStockInfo through
 * IWithError.
 */
package com.privovio.backend2.chipk.service.api.getOfficialStockPickData

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError

class OfficialStockInfoWithError : CMoneyError(), IWithError<OfficialStockInfo> {
    override fun toRealResponse(): OfficialStockInfo = OfficialStockInfo()
}
