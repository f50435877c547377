package com.privovio.backend2.emilystock.service.api.getfiltercondition

/**
 * 篩選條件
 */
class GetFilterConditionResponse
