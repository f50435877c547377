package com.privovio.backend2.common.service.api.changeuserimage

import com.google.gson.annotations.SerializedName

/**
 * @param imagePath where the new picture can be read
 */
data class ChangeUserImage(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?,
    @SerializedName("ImagePath")
    val imagePath: String?
)
