/*
 * Gson-mapped activity bet summary response that extends CMoneyError; toRealResponse turns it into
 * the plain GetActivitiesBaseInfo.
 */
package com.privovio.backend2.portal.service.api.getactivitiesbaseinfo

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

/**
 * 取得參與活動下注基本資訊
 */
data class GetActivitiesBaseInfoWithError(
    /**結果*/
    @SerializedName("ActivityBaseInfoList")
    val activityBaseInfoList: List<ActivityBaseInfo>?,
) : CMoneyError(), IWithError<GetActivitiesBaseInfo> {

    /**
     * Passes the same list instance through with no copy or filter, so null stays null and an
     * empty list stays empty.
     */
    override fun toRealResponse(): GetActivitiesBaseInfo {
        return GetActivitiesBaseInfo(
            activityBaseInfoList = activityBaseInfoList
        )
    }
}
