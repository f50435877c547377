/*
 * Gson-mapped push-update response extending CMoneyError, whose IsSuccess flag stays null when the
 * reply omits it.
 */
package com.privovio.backend2.common.service.api.updateisneedpushcomplete

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.google.gson.annotations.SerializedName

data class UpdateIsNeedPushComplete(
    @SerializedName(value = "IsSuccess")
    val isSuccess: Boolean?,
) : CMoneyError()
