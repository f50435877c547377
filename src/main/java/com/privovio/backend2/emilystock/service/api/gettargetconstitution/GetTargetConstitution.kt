package com.privovio.backend2.emilystock.service.api.gettargetconstitution

/**
 * 個股體質
 */
class GetTargetConstitution
