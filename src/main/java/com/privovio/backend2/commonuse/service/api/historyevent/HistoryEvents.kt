package com.privovio.backend2.commonuse.service.api.historyevent

/**
 * 標的相關歷史訊號, one page of them
 */
class HistoryEvents
