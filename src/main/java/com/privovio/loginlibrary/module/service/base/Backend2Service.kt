/*
 * Runs a subclass's suspend request on a GlobalScope coroutine and reports the outcome to a single
 * OnServiceResult listener. Call setResultEvent before the request finishes, because the listener
 * is read only at that point and the default one discards everything. Each start adds its Job to a
 * list, so cancelService can cancel every job that is still active. Callbacks run on the
 * coroutine's thread, not the main thread.
 */
package com.privovio.loginlibrary.module.service.base

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.loginlibrary.module.response.ErrorResponse

import java.security.NoSuchAlgorithmException
import java.util.ArrayList

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

abstract class Backend2Service<Param, Result> : GetServiceContract<Param, Result>, KoinComponent {

    //存儲結果回覆
    private var result: OnServiceResult<Result> = EmptyOnServiceResult()

    //已啟動的請求，取消時使用
    private val requests = ArrayList<Job>()

    /**
     * 當Service開始時，將會進接著request資料(去執行)
     * 請注意，這邊非MainThread
     */
    @Throws(NoSuchAlgorithmException::class)
    abstract suspend fun request(param: Param): kotlin.Result<Result>

    override fun startGetServiceBackgroundThread(param: Param, serviceManager: ServiceManager) {
        requestBackgroundThread(param)
        serviceManager.addService(this)
    }

    override fun cancelService() {
        for(thread in requests) {
            if (thread.isActive) {
                thread.cancel()
            }
        }
    }

    /**
     * 設定回覆事件
     */
    override fun setResultEvent(event: OnServiceResult<Result>) {
        this.result = event
    }

    override fun startGetServiceBackgroundThread(param: Param) {
        requestBackgroundThread(param)
    }

    private fun requestBackgroundThread(param: Param) {
        val request = GlobalScope.launch(block = {
            try {
                val resultResponse = request(param)
                if (resultResponse.isSuccess) {
                    result.onResponse(resultResponse.getOrThrow())
                } else {
                    val exception = resultResponse.exceptionOrNull()
                    // A failed Result that is not a ServerException becomes a generic exception,
                    // and the catch below passes it to onException instead of the original.
                    if (exception !is ServerException) {
                        throw Exception("Unknown exception")
                    }
                    result.onServerError(ErrorResponse(ErrorResponse.Error(exception.code, exception.message)))
                }
            } catch (exception: Exception) {
                // This also catches exceptions thrown by the listener's own callbacks, and the
                // CancellationException raised when cancelService cancels a suspended request.
                result.onException(exception)
            }
        })
        request.start()
        requests.add(request)
    }
}
