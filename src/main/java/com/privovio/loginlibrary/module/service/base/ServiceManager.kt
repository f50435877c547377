/*
 * Holds started services so that cancelServices can stop them all together.
 */
package com.privovio.loginlibrary.module.service.base

/**
 * 管理已啟動的 service，以便一起取消
 */
interface ServiceManager {
    val serviceCollection: MutableList<GetServiceContract<*, *>>

    fun addService(service: GetServiceContract<*, *>)

    fun cancelServices()
}
