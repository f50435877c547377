/*
 * Starts a password-reset request by email or by cellphone and reports the outcome through two
 * optional lambdas: one for success and one for errors. Each method creates a new service object
 * and attaches an anonymous result handler built on SimpleImplOnServiceResult. It then starts the
 * request on a background thread through the given ServiceManager. Both paths map failures the
 * same way: any server error becomes ALREADY_APPLIED, an UnknownHostException becomes
 * NETWORK_ERROR, and any other exception becomes SERVER_ERROR.
 */
package com.privovio.loginlibrary.module.manager

import android.content.Context
import com.privovio.loginlibrary.module.callback.OnForgotPasswordResultListener
import com.privovio.loginlibrary.module.response.ErrorResponse
import com.privovio.loginlibrary.module.service.base.ServiceManager
import com.privovio.loginlibrary.module.service.base.SimpleImplOnServiceResult
import com.privovio.loginlibrary.module.service.mobileservice.cellphone.CellphoneForgotPasswordService
import com.privovio.loginlibrary.module.service.mobileservice.normal.ForgotPasswordService
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import java.net.UnknownHostException

class ForgotPasswordManager {

    var onForgotPasswordResultListener: OnForgotPasswordResultListener? = null

    fun sendEmailRequest(
        account: CharSequence,
        context: Context,
        serviceManager: ServiceManager,
        callback: ((status: EventCode) -> Unit)?,
        errorCallback: ((status: EventCode) -> Unit)?
    ) {
        // A new service instance is created on each call, so handlers from earlier requests are
        // not reused.
        val forgotPasswordService = ForgotPasswordService()
        forgotPasswordService.setResultEvent(object :
                SimpleImplOnServiceResult<ForgotPasswordService.EmailForgotPassword>(context) {
                override fun onCheckServerError(error: ErrorResponse.Error) {
                    // The base handling in the superclass runs first, before the caller's
                    // errorCallback is told about the failure.
                    super.onCheckServerError(error)
                    //已申請過重設密碼
                    errorCallback?.invoke(EventCode.ALREADY_APPLIED)
                }

                override fun onCheckException(exception: Exception) {
                    super.onCheckException(exception)
                    // For example, a failed host lookup raises UnknownHostException and yields
                    // NETWORK_ERROR, while a timeout or any other exception yields SERVER_ERROR.
                    val code =  when (exception) {
                        is UnknownHostException -> {
                            EventCode.NETWORK_ERROR
                        }
                        else -> {
                            EventCode.SERVER_ERROR
                        }
                    }

                    errorCallback?.invoke(code)
                }

                // The email result is not inspected: any parsed response counts as success, unlike
                // the cellphone path, which checks isSuccess.
                override fun onCheckResponse(result: ForgotPasswordService.EmailForgotPassword) {
                    callback?.invoke(EventCode.GET_FORGOTPASSWORD_EMAIL_LINK)
                }
            }
        )
        // The handler is attached before the request starts, and the CharSequence is turned into a
        // String for the service.
        forgotPasswordService.startGetServiceBackgroundThread(
            account.toString(),
            serviceManager
        )
    }

    fun sendCellPhoneRequest(
        account: CharSequence,
        countryCode: CharSequence,
        context: Context,
        serviceManager: ServiceManager,
        callback: ((status: EventCode) -> Unit)?,
        errorCallback: ((status: EventCode) -> Unit)?
    ) {
        // The constructor takes the country code first and the account second, so swapping them
        // would send the wrong values.
        val param = CellphoneForgotPasswordService.CellPhoneForgotPasswordParam(
            countryCode.toString(),
            account.toString()
        )
        val forgotPasswordService = CellphoneForgotPasswordService()
        forgotPasswordService.setResultEvent(object :
                SimpleImplOnServiceResult<CellphoneForgotPasswordService.CellphoneForgotPassword>(context) {
                override fun onCheckServerError(error: ErrorResponse.Error) {
                    super.onCheckServerError(error)
                    //已申請過重設密碼
                    errorCallback?.invoke(EventCode.ALREADY_APPLIED)
                }

                override fun onCheckException(exception: Exception) {
                    super.onCheckException(exception)
                    val code =  when (exception) {
                        is UnknownHostException -> {
                            EventCode.NETWORK_ERROR
                        }
                        else -> {
                            EventCode.SERVER_ERROR
                        }
                    }

                    errorCallback?.invoke(code)
                }

                override fun onCheckResponse(result: CellphoneForgotPasswordService.CellphoneForgotPassword) {
                    // A response that reports failure is passed to errorCallback as SERVER_ERROR.
                    if (!result.isSuccess) {
                        errorCallback?.invoke(EventCode.SERVER_ERROR)
                        return
                    }
                    // This is reached only when result.isSuccess is true.
                    callback?.invoke(EventCode.GET_FORGOTPASSWORD_CELLPHONE_LINK)
                }
            }
        )

        forgotPasswordService.startGetServiceBackgroundThread(
            param,
            serviceManager
        )
    }
}
