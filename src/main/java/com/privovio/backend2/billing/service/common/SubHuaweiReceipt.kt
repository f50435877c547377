package com.privovio.backend2.billing.service.common

/**
 * 華為訂閱收據
 */
class SubHuaweiReceipt
