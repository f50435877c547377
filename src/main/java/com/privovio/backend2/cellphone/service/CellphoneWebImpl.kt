/*
 * Turns CellphoneService calls into Result values. Each method switches to the io dispatcher and
 * makes one call, then passes the Response through checkResponseBody with the shared Gson. Runtime
 * exceptions thrown anywhere in that chain become a failed Result. Only the account info call
 * sends the access token from setting; forgot-password and register send none.
 */
package com.privovio.backend2.cellphone.service

import com.privovio.backend2.base.extension.checkIWithError
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.cellphone.service.api.CellphoneParam
import com.privovio.backend2.cellphone.service.api.forgotpassword.CellphoneForgotPassword
import com.privovio.backend2.cellphone.service.api.getaccountinfo.AccountInfo
import com.privovio.backend2.cellphone.service.api.registerbycellphone.CellphoneRegister
import com.google.gson.Gson
import kotlinx.coroutines.withContext

/**
 * 手機帳號相關 api
 */
internal class CellphoneWebImpl(
    private val gson: Gson,
    private val service: CellphoneService,
    private val setting: Setting,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : CellphoneWeb {

    /**
     * The token is read from setting on every call, so a replaced token is used without rebuilding
     * this object.
     */
    override suspend fun getAccountInfo(): Result<AccountInfo> = withContext(dispatcher.io()) {
        runCatching {
            service.getAccountInfo(setting.accessToken.createAuthorizationBearer()).checkResponseBody(gson)
        }
    }

    override suspend fun forgotPasswordForCellphone(cellphone: CellphoneParam): Result<CellphoneForgotPassword> =
        withContext(dispatcher.io()) {
            // The service hands back the with-error wrapper, and toRealResponse maps it to the
            // CellphoneForgotPassword type the interface promises.
            runCatching {
                // The error may come in a successful reply's body, so it is checked before unwrapping.
                service.forgotPassword(cellphone.countryCode, cellphone.cellphone)
                    .checkResponseBody(gson)
                    .checkIWithError()
                    .toRealResponse()
            }
        }

    override suspend fun registerByCellphone(cellphone: CellphoneParam, password: String): Result<CellphoneRegister> =
        withContext(dispatcher.io()) {
            runCatching {
                // CellphoneParam is split into its two form fields. This class sends countryCode
                // unchanged, so the caller decides whether it carries a plus sign.
                service.register(cellphone.countryCode, cellphone.cellphone, password).checkResponseBody(gson)
            }
        }
}
