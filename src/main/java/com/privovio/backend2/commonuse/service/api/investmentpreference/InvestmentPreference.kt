package com.privovio.backend2.commonuse.service.api.investmentpreference

/**
 * 標的相關個人化
 */
class InvestmentPreference
