package com.privovio.backend2.billing.service.common

/**
 * Google Play 單次購買收據
 */
class InAppGoogleReceipt
