package com.privovio.backend2.trial.service.api.gettrialquota

/**
 * 剩餘的試用額度
 */
class GetTrialQuotaResponseBody
