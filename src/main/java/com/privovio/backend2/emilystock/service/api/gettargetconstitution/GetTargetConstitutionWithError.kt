/*
 * Adapts the error-carrying reply of the constitution call to its plain response type.
 * toRealResponse returns a new, empty GetTargetConstitution.
 */
package com.privovio.backend2.emilystock.service.api.gettargetconstitution

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError

class GetTargetConstitutionWithError : CMoneyError(), IWithError<GetTargetConstitution> {
    override fun toRealResponse(): GetTargetConstitution = GetTargetConstitution()
}
