package com.privovio.backend2.dtno.service

import com.privovio.backend2.base.model.request.MemberApiParam
import com.privovio.backend2.dtno.service.api.getLatestBasicInfo.BasicInfoResponseBody
import com.privovio.backend2.dtno.service.api.getklindata.KLineData

/**
 * Each deprecated overload keeps an older signature that takes a MemberApiParam, and the
 * implementation ignores that argument. New code should call the overload without it. Every method
 * returns a Result, so a failed request, a failed check or a parse failure comes back as a failure
 * value and is not thrown.
 */
interface DtnoWeb {

    /**
     * K線資料
     *
     * @param commKey 股票代碼
     *
     * @param timeRangeType 查詢資料類型 <br></br>
     * 1:60分鐘線 <br></br>
     * 2:日線 <br></br>
     * 3:週線 <br></br>
     * 4:半小時線 <br></br>
     * 5:月線
     * @param number 筆數
     *
     * @return 產折資料
     */
    @Deprecated(message = "ApiParam no longer required")
    suspend fun getKLineData(
        apiParam: MemberApiParam,
        commKey: String,
        timeRangeType: Int,
        number: Int
    ): Result<List<KLineData>>

    /**
     * K線資料
     *
     * @param commKey 股票代碼
     *
     * @param timeRangeType 查詢資料類型 <br></br>
     * 1:60分鐘線 <br></br>
     * 2:日線 <br></br>
     * 3:週線 <br></br>
     * 4:半小時線 <br></br>
     * 5:月線
     * @param number 筆數
     *
     * @return 產折資料
     */
    suspend fun getKLineData(
        commKey: String,
        timeRangeType: Int,
        number: Int
    ): Result<List<KLineData>>

    /**
     * 取得最新一筆的基本資料
     *
     *
     * @param commKeys 要查詢的股票代碼list
     * @param appServiceId 要查詢的服務名稱
     *
     * @return 股票最基本內容
     */
    @Deprecated(message = "ApiParam no longer required")
    suspend fun getLatestBasicInfo(
        apiParam: MemberApiParam,
        commKeys: List<String>,
        appServiceId: Int
    ): Result<BasicInfoResponseBody>

    /**
     * 取得最新一筆的基本資料
     *
     *
     * @param commKeys 要查詢的股票代碼list
     * @param appServiceId 要查詢的服務名稱
     *
     * @return 股票最基本內容
     */
    suspend fun getLatestBasicInfo(
        commKeys: List<String>,
        appServiceId: Int
    ): Result<BasicInfoResponseBody>
}
