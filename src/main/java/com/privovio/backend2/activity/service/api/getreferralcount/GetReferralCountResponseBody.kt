package com.privovio.backend2.activity.service.api.getreferralcount

/**
 * 您邀請達成的人數
 */
class GetReferralCountResponseBody
