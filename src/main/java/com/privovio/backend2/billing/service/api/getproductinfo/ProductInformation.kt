package com.privovio.backend2.billing.service.api.getproductinfo

/**
 * 應用內商品
 */
class ProductInformation
