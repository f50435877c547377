/*
 * Gives the app four trial-quota operations, each paired with a deprecated overload, and all
 * returning a Kotlin Result. The Koin module binds TrialWebImpl to this interface.
 */
package com.privovio.backend2.trial.service

import com.privovio.backend2.base.model.request.MemberApiParam
import com.privovio.backend2.trial.service.api.checktrialtime.CheckTrialTimeResponseBody
import com.privovio.backend2.trial.service.api.gettrialquota.GetTrialQuotaResponseBody
import com.privovio.backend2.trial.service.api.setquotause.SetQuotaUseResponseBody

/**
 * 試用額度; every call returns a Result instead of throwing. Each deprecated overload takes a
 * MemberApiParam that the implementation ignores.
 */
interface TrialWeb {

    /**
     * To migrate, drop memberApiParam and call setQuotaUsageUse(trialKey).
     */
    @Deprecated(message = "ApiParam no longer required")
    suspend fun setQuotaUsageUse(memberApiParam: MemberApiParam, trialKey: String): Result<SetQuotaUseResponseBody>

    /**
     * 使用一次試用次數
     *
     * @param trialKey 試用項目
     */
    suspend fun setQuotaUsageUse(trialKey: String): Result<SetQuotaUseResponseBody>

    /**
     * To migrate, drop memberApiParam. trialKey and quotaUsed keep their order, so (key, 30) still
     * spends 30 seconds.
     */
    @Deprecated(message = "ApiParam no longer required")
    suspend fun setQuotaTimeUse(
        memberApiParam: MemberApiParam,
        trialKey: String,
        quotaUsed: Int
    ): Result<SetQuotaUseResponseBody>

    /**
     * 使用試用時間
     *
     * @param quotaUsed 使用的秒數
     */
    suspend fun setQuotaTimeUse(trialKey: String, quotaUsed: Int): Result<SetQuotaUseResponseBody>

    /**
     * To migrate, drop memberApiParam and call checkTrialTime(trialKey).
     */
    @Deprecated(message = "ApiParam no longer required")
    suspend fun checkTrialTime(memberApiParam: MemberApiParam, trialKey: String): Result<CheckTrialTimeResponseBody>

    /**
     * 是否還在試用時間內
     */
    suspend fun checkTrialTime(trialKey: String): Result<CheckTrialTimeResponseBody>

    /**
     * To migrate, drop memberApiParam and call getQuotaTime(trialKey). The reply is
     * GetTrialQuotaResponseBody.
     */
    @Deprecated(message = "ApiParam no longer required")
    suspend fun getQuotaTime(memberApiParam: MemberApiParam, trialKey: String): Result<GetTrialQuotaResponseBody>

    /**
     * 取得剩餘的試用額度
     */
    suspend fun getQuotaTime(trialKey: String): Result<GetTrialQuotaResponseBody>
}
