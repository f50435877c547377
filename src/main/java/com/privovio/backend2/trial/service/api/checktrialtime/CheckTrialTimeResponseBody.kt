package com.privovio.backend2.trial.service.api.checktrialtime

/**
 * 是否還在試用時間內
 */
class CheckTrialTimeResponseBody
