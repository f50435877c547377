package com.privovio.backend2.billing.service.common

/**
 * Google Play 訂閱收據
 */
class SubGoogleReceipt
