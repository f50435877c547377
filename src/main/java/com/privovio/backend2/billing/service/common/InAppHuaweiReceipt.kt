package com.privovio.backend2.billing.service.common

/**
 * 華為單次購買收據
 */
class InAppHuaweiReceipt
