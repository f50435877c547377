package com.privovio.backend2.common.service

import com.privovio.backend2.common.service.api.changenickname.ChangeNickname
import com.privovio.backend2.common.service.api.changeuserimage.ChangeUserImage
import com.privovio.backend2.common.service.api.forgotpasswordforemail.ForgotPasswordForEmail
import com.privovio.backend2.common.service.api.getmemberprofile.MemberProfile
import com.privovio.backend2.common.service.api.registerbyemail.RegisterByEmail
import java.io.File

/**
 * 會員共用 api
 */
interface CommonWeb {

    /**
     * 取得會員資料
     */
    suspend fun getMemberProfile(): Result<MemberProfile>

    /**
     * 登記裝置廣告識別碼
     */
    suspend fun addDeviceIdentification(aaid: String): Result<Unit>

    /**
     * 信箱註冊
     */
    suspend fun registerByEmail(account: String, password: String): Result<RegisterByEmail>

    /**
     * 信箱忘記密碼
     */
    suspend fun forgotPasswordForEmail(mail: String): Result<ForgotPasswordForEmail>

    /**
     * 更改暱稱
     */
    suspend fun changeNickname(nickname: String): Result<ChangeNickname>

    /**
     * 更改大頭貼
     *
     * @param isUseFbImage 是否改用 Facebook 大頭貼
     * @param image 新的大頭貼圖檔
     */
    suspend fun changeUserImage(isUseFbImage: Boolean, image: File): Result<ChangeUserImage>
}
