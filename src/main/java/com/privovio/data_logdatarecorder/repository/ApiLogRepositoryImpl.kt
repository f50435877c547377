/*
 * Stores API call logs in a local database through ApiLogDao and reads them back, converting
 * between the domain ApiLog and a Gson-based entity content. Inserts run on the IO dispatcher and
 * reads on the compute dispatcher, and both wrap any thrown exception in a failed Result.
 */
package com.privovio.data_logdatarecorder.repository

import com.privovio.data_logdatarecorder.datasource.db.dao.ApiLogDao
import com.privovio.data_logdatarecorder.datasource.db.entity.ApiLogEntity
import com.privovio.data_logdatarecorder.datasource.db.entity.ApiLogEntityContent
import com.privovio.data_logdatarecorder.dispatcher.DefaultDispatcherProvider
import com.privovio.data_logdatarecorder.dispatcher.DispatcherProvider
import com.privovio.data_logdatarecorder.extension.asApiLogEntityContent
import com.privovio.domain_logdatarecorder.data.api.log.ApiLog
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogError
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogRequest
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogResponse
import com.privovio.domain_logdatarecorder.repository.ApiLogRepository
import com.google.gson.Gson
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

internal class ApiLogRepositoryImpl(
  private val gson: Gson,
  private val dao: ApiLogDao,
  private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : ApiLogRepository {

  override suspend fun createApiLog(
    domain: String,
    path: String,
    userId: String?,
    apiLogRequest: ApiLogRequest?,
    apiLogResponse: ApiLogResponse?,
    apiLogError: ApiLogError?
  ): Result<ApiLog> = withContext(dispatcher.io()) {
    runCatching {
      val newApiLog = ApiLog(
        domain = domain,
        path = path,
        userId = userId,
        apiLogRequest = apiLogRequest,
        apiLogResponse = apiLogResponse,
        apiLogError = apiLogError
      )
      // The stored content is built from newApiLog, so the value returned next matches the saved
      // row; if insert throws, runCatching turns it into a failure.
      dao.insert(
        ApiLogEntity(content = newApiLog.asApiLogEntityContent(gson = gson))
      )
      newApiLog
    }
  }

  override suspend fun getLogsBySize(
    size: Int
  ): Result<List<ApiLog>> = withContext(dispatcher.compute()) {
    runCatching {
      // Each row's content is parsed with the same Gson and mapped to the domain type; one row
      // that fails to parse fails the whole call rather than being skipped.
      dao.getApiLogs(size = size).map { apiLogEntity ->
        gson.fromJson(apiLogEntity.content, ApiLogEntityContent::class.java).asApiLog()
      }
    }
  }

  override suspend fun deleteLogs(size: Int): Result<Unit> {
    // NonCancellable lets the delete finish even if the caller is cancelled meanwhile; a DAO
    // exception reaches the caller instead of becoming a failed Result.
    withContext(NonCancellable) {
      dao.deleteApiLogs(size = size)
    }
    return Result.success(Unit)
  }
}
