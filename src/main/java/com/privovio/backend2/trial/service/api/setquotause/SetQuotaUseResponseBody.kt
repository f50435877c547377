package com.privovio.backend2.trial.service.api.setquotause

/**
 * 扣除試用額度的結果
 */
class SetQuotaUseResponseBody
