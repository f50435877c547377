/*
 * Implements DtnoWeb on top of DtnoService, running every request on the IO dispatcher. The token,
 * app id and member guid are read from Setting on each call. A response passes through
 * checkIsSuccessful, requireBody, checkIWithError and toRealResponse in that order. runCatching
 * turns anything thrown along the way into a failed Result instead of letting it escape.
 */
package com.privovio.backend2.dtno.service

import com.privovio.backend2.base.extension.checkIWithError
import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.requireBody
import com.privovio.backend2.base.extension.toJsonArrayString
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.request.MemberApiParam
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.dtno.service.api.getLatestBasicInfo.BasicInfoResponseBody
import com.privovio.backend2.dtno.service.api.getklindata.KLineData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.withContext

/**
 * The dispatcher provider has a default, and passing another one changes where the requests run.
 */
internal class DtnoWebImpl(
    private val gson: Gson,
    private val service: DtnoService,
    private val setting: Setting,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : DtnoWeb {

    /**
     * apiParam is ignored; the call goes straight to the overload without it.
     */
    override suspend fun getKLineData(
        apiParam: MemberApiParam,
        commKey: String,
        timeRangeType: Int,
        number: Int
    ): Result<List<KLineData>> {
        return getKLineData(commKey, timeRangeType, number)
    }

    override suspend fun getKLineData(
        commKey: String,
        timeRangeType: Int,
        number: Int
    ): Result<List<KLineData>> {
        // withContext moves both the network call and the Gson parsing off the caller's
        // dispatcher.
        return withContext(dispatcherProvider.io()) {
            runCatching {
                val response = service.getKLineData(
                    token = setting.accessToken.createAuthorizationBearer(),
                    commKey = commKey,
                    timeRangeType = timeRangeType,
                    number = number,
                    appId = setting.appId,
                    memberGuid = setting.identityToken.memberGuid
                )
                // Order matters: a non-successful status or missing body fails before the error
                // field is checked or the real payload is unwrapped.
                response.checkIsSuccessful()
                    .requireBody()
                    .checkIWithError()
                    .toRealResponse()
                    .run {
                        // The anonymous TypeToken subclass keeps List<KLineData> as the runtime
                        // type, which erasure would otherwise lose.
                        val listType = object : TypeToken<List<KLineData>>() {}.type
                        // The unwrapped payload is written out as a JSON array string and parsed
                        // again into KLineData items.
                        gson.fromJson(toJsonArrayString(), listType) as List<KLineData>
                    }
            }
        }
    }

    override suspend fun getLatestBasicInfo(
        apiParam: MemberApiParam,
        commKeys: List<String>,
        appServiceId: Int
    ): Result<BasicInfoResponseBody> {
        // apiParam is dropped here as well.
        return getLatestBasicInfo(commKeys, appServiceId)
    }

    override suspend fun getLatestBasicInfo(
        commKeys: List<String>,
        appServiceId: Int
    ): Result<BasicInfoResponseBody> {
        // Unlike the K-line call, the unwrapped response is returned as is, with no second parse.
        return withContext(dispatcherProvider.io()) {
            runCatching {
                service.getLatestBasicInfo(
                    token = setting.accessToken.createAuthorizationBearer(),
                    commKeys = commKeys.toCommKeyList(),
                    appId = setting.appId,
                    memberGuid = setting.identityToken.memberGuid,
                    appServiceId = appServiceId
                ).checkIsSuccessful()
                    .requireBody()
                    .checkIWithError()
                    .toRealResponse()
            }
        }
    }

    /**
     * For example, keys "2330" and "2317" become "2330,2317".
     */
    private fun List<String>.toCommKeyList(): String {
        return joinToString(",")
    }
}
