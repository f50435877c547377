/*
 * Contract for a cancellable background request that takes Param and reports Result through the
 * OnServiceResult set with setResultEvent.
 */
package com.privovio.loginlibrary.module.service.base

/**
 * 一個可在背景執行、可取消的 service
 */
interface GetServiceContract<Param, Result> {
    /**
     * 開始請求，並將自己交給 [serviceManager] 管理
     */
    fun startGetServiceBackgroundThread(param: Param, serviceManager: ServiceManager)

    /**
     * Starts without handing itself to a ServiceManager.
     */
    fun startGetServiceBackgroundThread(param: Param)

    fun cancelService()

    /**
     * 設定回覆事件
     */
    fun setResultEvent(event: OnServiceResult<Result>)
}
