/*
 * Runs a background token refresh with the library's service classes and reports the outcome
 * through the constructor's callbacks. fire() picks the path. With singleUser set, it first runs
 * IsLatestService and refreshes through RefreshTokenService only on a true answer; otherwise it
 * refreshes directly. Both services are started with this object as their ServiceManager. Its add
 * and cancel methods do nothing, and its collection is a new empty list on every read, so no
 * service is tracked or cancelled through it. Every failure is reported with ApiAction.AUTO_LOGIN.
 */
package com.privovio.loginlibrary.module

import android.content.Context
import com.privovio.loginlibrary.module.response.ErrorResponse
import com.privovio.loginlibrary.module.service.base.GetServiceContract
import com.privovio.loginlibrary.module.service.base.ServiceManager
import com.privovio.loginlibrary.module.service.base.SimpleImplOnServiceResult
import com.privovio.loginlibrary.module.service.mobileservice.normal.IsLatestService
import com.privovio.loginlibrary.module.service.mobileservice.normal.RefreshTokenService
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import java.net.UnknownHostException

/**
 * 自動異地登入機制
 *
 * @param context context
 * @param singleUser 是否異地登入是是會踢除其他裝置登入
 * @param callback 刷新JWT後的callback
 * @param errorCallback 發生錯誤時的CallBack
 */
@Deprecated("建議自行串接相關服務，使用Coroutines進行管理", ReplaceWith("Nothing"))
class TokenRefreshing(private val context: Context,
                      private val singleUser: Boolean,
                      private val callback: () -> Unit,
                      private val errorCallback: (EventCode, ApiAction) -> Unit) : ServiceManager {

    /**
     * Nothing is stored between calls, so each call starts a new service chain with the same
     * callbacks.
     */
    fun fire() {
        if (singleUser) {
            autoSingleSignOn(context, this, callback, errorCallback)
        } else {
            refreshToken(context, this, callback, errorCallback)
        }
    }

    override fun addService(service: GetServiceContract<*, *>) {
        //Do nothing
    }

    override fun cancelServices() {
        //Do nothing
    }

    /**
     * This is a getter, not a stored field: each read builds a new ArrayList, so anything added to
     * the returned list is lost.
     */
    override val serviceCollection: MutableList<GetServiceContract<*, *>> get() = ArrayList()

    /**
     * 自動異地登入
     *
     * @param serviceManager ServiceManager
     * @param callback - Callback
     * @param errorCallback 發生錯誤時的CallBack
     */
    private fun autoSingleSignOn (context: Context,
                                  serviceManager: ServiceManager,
                                  callback: () -> Unit,
                                  errorCallback: (EventCode, ApiAction) -> Unit) {
        // A false answer ends the chain with NOT_ACTION and no refresh. Only true goes on to
        // refreshToken with the same manager and callbacks.
        val service = IsLatestService().apply {
            setResultEvent(object : SimpleImplOnServiceResult<Boolean>(context) {
                override fun onCheckResponse(result: Boolean) {
                    if (!result) {
                        errorCallback?.invoke(EventCode.NOT_ACTION, ApiAction.AUTO_LOGIN)
                    } else {
                        refreshToken(context, serviceManager, callback, errorCallback)
                    }
                }

                override fun onCheckServerError(error: ErrorResponse.Error) {
                    // super runs before the error callback, so any handling in
                    // SimpleImplOnServiceResult happens first.
                    super.onCheckServerError(error)
                    errorCallback?.invoke(EventCode.NOT_ACTION, ApiAction.AUTO_LOGIN)
                }

                override fun onCheckException(exception: Exception) {
                    super.onCheckException(exception)
                    // For example, a host lookup failure thrown as UnknownHostException gives
                    // NETWORK_ERROR, and any other exception type, such as a socket timeout, gives
                    // NOT_ACTION.
                    val code = if (exception is UnknownHostException) {
                        EventCode.NETWORK_ERROR
                    } else {
                        EventCode.NOT_ACTION
                    }
                    errorCallback?.invoke(code, ApiAction.AUTO_LOGIN)
                }
            })
        }
        // Unit is the request value, and this object is passed as the manager whose methods ignore
        // the service.
        service.startGetServiceBackgroundThread(Unit, serviceManager)
    }

    /**
     * Refresh token
     *
     * @param serviceManager ServiceManager
     * @param callback - Callback
     * @param errorCallback 發生錯誤時的CallBack
     */
    private fun refreshToken(context: Context,
                             serviceManager: ServiceManager,
                             callback: (() -> Unit)?,
                             errorCallback: ((code: EventCode, action: ApiAction) -> Unit)?) {
        // callback and errorCallback are nullable in this signature, but both callers pass the
        // non-null constructor values. A null callback would make success silent.
        val service = RefreshTokenService().apply {
            setResultEvent(object : SimpleImplOnServiceResult<Unit>(context) {
                // Success carries no payload, so the callback is the only signal that the refresh
                // completed.
                override fun onCheckResponse(result: Unit) {
                    if (callback != null) {
                        callback()
                    }
                }

                override fun onCheckServerError(error: ErrorResponse.Error) {
                    super.onCheckServerError(error)
                    errorCallback?.invoke(EventCode.NOT_ACTION, ApiAction.AUTO_LOGIN)
                }

                override fun onCheckException(exception: Exception) {
                    super.onCheckException(exception)
                    // This uses the same mapping as the check step, so callers cannot tell from
                    // the code which of the two services failed.
                    val code = if (exception is UnknownHostException) {
                        EventCode.NETWORK_ERROR
                    } else {
                        EventCode.NOT_ACTION
                    }
                    errorCallback?.invoke(code, ApiAction.AUTO_LOGIN)
                }

            })
        }
        // The refresh starts the same way as the check, with Unit as the request and this object
        // as the manager.
        service.startGetServiceBackgroundThread(Unit, serviceManager)
    }
}
