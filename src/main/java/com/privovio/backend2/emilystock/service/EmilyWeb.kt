/*
 * Declares the client-facing contract for the Emily stock service, one method per EmilyService
 * call but with no token, AppId or member id parameters. The targeted calls return the plain
 * GetTargetStockInfos, GetTargetConstitution and GetTrafficLightRecord types rather than the
 * *WithError reply types.
 */
package com.privovio.backend2.emilystock.service

import com.privovio.backend2.emilystock.service.api.getemilycommkeys.GetEmilyCommKeysResponse
import com.privovio.backend2.emilystock.service.api.getfiltercondition.GetFilterConditionResponse
import com.privovio.backend2.emilystock.service.api.getstockinfos.GetStockInfosResponse
import com.privovio.backend2.emilystock.service.api.gettargetconstitution.GetTargetConstitution
import com.privovio.backend2.emilystock.service.api.gettargetstockinfos.GetTargetStockInfos
import com.privovio.backend2.emilystock.service.api.gettrafficlightrecord.GetTrafficLightRecord

/**
 * 艾蜜莉選股; every call returns a Result instead of throwing.
 */
interface EmilyWeb {

    /** 艾蜜莉選股的股票代碼 */
    suspend fun getEmilyCommKeys(): Result<GetEmilyCommKeysResponse>

    /**
     * @param isTeacherDefault 是否使用老師預設的條件
     */
    suspend fun getStockInfos(isTeacherDefault: Boolean): Result<GetStockInfosResponse>

    /**
     * Fetches info for the given codes only; each code in commKeyList becomes one ComKeyList form
     * field, so an empty list sends none.
     */
    suspend fun getTargetStockInfos(
        isTeacherDefault: Boolean,
        commKeyList: List<String>
    ): Result<GetTargetStockInfos>

    /** 個股體質 */
    suspend fun getTargetConstitution(
        isTeacherDefault: Boolean,
        commKey: String
    ): Result<GetTargetConstitution>

    /** 篩選條件 */
    suspend fun getFilterCondition(): Result<GetFilterConditionResponse>

    /** 紅綠燈紀錄 */
    suspend fun getTrafficLightRecord(): Result<GetTrafficLightRecord>
}
