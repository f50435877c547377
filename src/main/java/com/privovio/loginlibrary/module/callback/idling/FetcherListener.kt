/*
 * Paired notifications marking the start and end of a data fetch.
 */
package com.privovio.loginlibrary.module.callback.idling

/**
 * 通知資料抓取開始與結束
 */
interface FetcherListener {
    fun beginFetching()

    fun doneFetching()
}
