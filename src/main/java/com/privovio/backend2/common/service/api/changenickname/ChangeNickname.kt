/*
 * Reply of the nickname change; isSuccess stays null when IsSuccess is absent.
 */
package com.privovio.backend2.common.service.api.changenickname

import com.google.gson.annotations.SerializedName

data class ChangeNickname(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean?
)
