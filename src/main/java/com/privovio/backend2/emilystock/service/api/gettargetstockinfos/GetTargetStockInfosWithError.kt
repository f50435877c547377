/*
 * Adapts the error-carrying reply of the target stock infos call to its plain response type.
 * toRealResponse returns a new, empty GetTargetStockInfos.
 */
package com.privovio.backend2.emilystock.service.api.gettargetstockinfos

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError

class GetTargetStockInfosWithError : CMoneyError(), IWithError<GetTargetStockInfos> {
    override fun toRealResponse(): GetTargetStockInfos = GetTargetStockInfos()
}
