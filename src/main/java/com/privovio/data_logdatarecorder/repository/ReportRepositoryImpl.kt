/*
 * Uploads an ApiLogReport by handing it directly to LogDataRemoteDataSource, with no local storage
 * or retry; the data source's Result, success or failure, is returned unchanged.
 */
package com.privovio.data_logdatarecorder.repository

import com.privovio.data_logdatarecorder.datasource.remote.LogDataRemoteDataSource
import com.privovio.domain_logdatarecorder.data.api.report.ApiLogReport
import com.privovio.domain_logdatarecorder.repository.ReportRepository

class ReportRepositoryImpl(
  private val remoteDataSource: LogDataRemoteDataSource
) : ReportRepository {

  override suspend fun uploadReport(apiLogReport: ApiLogReport): Result<Unit> {
    return remoteDataSource.uploadReport(apiLogReport = apiLogReport)
  }
}
