package com.privovio.backend2.cellphone.service

import com.privovio.backend2.cellphone.service.api.CellphoneParam
import com.privovio.backend2.cellphone.service.api.forgotpassword.CellphoneForgotPassword
import com.privovio.backend2.cellphone.service.api.getaccountinfo.AccountInfo
import com.privovio.backend2.cellphone.service.api.registerbycellphone.CellphoneRegister

/**
 * 手機帳號相關 api
 */
interface CellphoneWeb {

    /**
     * 取得會員帳戶資訊
     */
    suspend fun getAccountInfo(): Result<AccountInfo>

    /**
     * 手機忘記密碼，寄送簡訊驗證碼
     */
    suspend fun forgotPasswordForCellphone(cellphone: CellphoneParam): Result<CellphoneForgotPassword>

    /**
     * 手機註冊
     */
    suspend fun registerByCellphone(cellphone: CellphoneParam, password: String): Result<CellphoneRegister>
}
