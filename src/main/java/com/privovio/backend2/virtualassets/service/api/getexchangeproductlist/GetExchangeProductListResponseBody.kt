/*
 * Response wrapper with a nullable product list, so callers must handle a null list.
 */
package com.privovio.backend2.virtualassets.service.api.getexchangeproductlist

internal data class GetExchangeProductListResponseBody(
    val list: List<ProductInfo>?,
)
