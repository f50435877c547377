/*
 * Reads the "Image" key like GetStockPictureResponse while extending CMoneyError, and yields the
 * plain response through IWithError.
 */
package com.privovio.backend2.mobileocean.service.api.getstockpicture

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class GetStockPictureResponseWithError(
    @SerializedName("Image")
    val image: String?
) : CMoneyError(), IWithError<GetStockPictureResponse> {
    /**
     * Passes on only the image string, null included; any CMoneyError state stays behind.
     */
    override fun toRealResponse(): GetStockPictureResponse = GetStockPictureResponse(
        image = image
    )
}
