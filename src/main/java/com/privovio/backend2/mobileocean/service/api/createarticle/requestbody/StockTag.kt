package com.privovio.backend2.mobileocean.service.api.createarticle.requestbody

/**
 * 股票標籤
 *
 * @property value 送出的值
 */
class StockTag(val value: Int)
