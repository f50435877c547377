/*
 * Builds the logging library's use cases by wiring Gson, OkHttp, Retrofit, the remote data source,
 * the database and the repositories. Each public getter builds its use case and repositories
 * afresh on every call, while Gson, OkHttp, Retrofit and client information come from singletons.
 * The context and the expired-log query parameter are shared state that setApplicationContext and
 * setDeleteExpiredApiLogsQueryParam must fill first. Every use case that reaches the database
 * depends on both values, and so does the upload use case.
 */
package com.privovio.data_logdatarecorder.servicelocator

import android.content.Context

import com.privovio.data_logdatarecorder.datasource.db.LogDataRecorderDatabase
import com.privovio.data_logdatarecorder.datasource.db.dao.param.StrftTimeParam
import com.privovio.data_logdatarecorder.datasource.remote.LogDataRemoteDataSource
import com.privovio.data_logdatarecorder.datasource.remote.LogDataRemoteDataSourceImpl
import com.privovio.data_logdatarecorder.datasource.remote.LogDataService
import com.privovio.data_logdatarecorder.datasource.remote.OkHttpSingleton
import com.privovio.data_logdatarecorder.datasource.remote.RetrofitSingleton
import com.privovio.data_logdatarecorder.exception.InstallException
import com.privovio.data_logdatarecorder.gson.GsonSingleton
import com.privovio.data_logdatarecorder.repository.ApiLogRepositoryImpl
import com.privovio.data_logdatarecorder.repository.ClientInformationRepositoryImpl
import com.privovio.data_logdatarecorder.repository.ReportRepositoryImpl
import com.privovio.domain_logdatarecorder.repository.ApiLogRepository
import com.privovio.domain_logdatarecorder.repository.ClientInformationRepository
import com.privovio.domain_logdatarecorder.repository.ReportRepository
import com.privovio.domain_logdatarecorder.usecase.apilog.CreateApiLogUseCase
import com.privovio.domain_logdatarecorder.usecase.apilog.DeleteApiLogsUseCase
import com.privovio.domain_logdatarecorder.usecase.apilog.GetApiLogsUseCase
import com.privovio.domain_logdatarecorder.usecase.clientinformation.CreateClientInformationUseCase
import com.privovio.domain_logdatarecorder.usecase.clientinformation.GetClientInformationUseCase
import com.privovio.domain_logdatarecorder.usecase.report.UploadApiReportUseCase
import com.google.gson.Gson

import okhttp3.OkHttpClient

import retrofit2.Retrofit

object CMoneyLogDataRecorderServiceLocator {

    /**
     * Null until setApplicationContext runs; while it is null, getApplicationContent throws
     * InstallException.
     */
    private var context: Context? = null
    /**
     * Passed to the database factory; while it is null, getDeleteExpiredApiLogsQueryParam throws
     * InstallException.
     */
    private var deleteExpiredApiLogsQueryParam: StrftTimeParam? = null

    /**
     * Keeps context.applicationContext rather than the caller's context, so this long-lived object
     * does not hold a short-lived component such as an Activity.
     */
    internal fun setApplicationContext(context: Context) {
        this.context = context.applicationContext
    }

    internal fun getApplicationContent(): Context {
        return context ?: throw InstallException()
    }

    internal fun setDeleteExpiredApiLogsQueryParam(param: StrftTimeParam) {
        deleteExpiredApiLogsQueryParam = param
    }

    internal fun getDeleteExpiredApiLogsQueryParam(): StrftTimeParam {
        return deleteExpiredApiLogsQueryParam ?: throw InstallException()
    }

    private fun getGson(): Gson = GsonSingleton.INSTANCE

    private fun getOkHttpClient(): OkHttpClient =
        OkHttpSingleton.INSTANCE

    /**
     * Retrofit is requested with the shared OkHttp client and Gson, so the remote calls use the
     * same serialization as the API log repository.
     */
    private fun getRetrofit(): Retrofit =
        RetrofitSingleton.getInstance(getOkHttpClient(), getGson())

    private fun getLogDataService(): LogDataService = LogDataService.getInstance(getRetrofit())

    private fun getLogDataRemoteDataSource(): LogDataRemoteDataSource =
        LogDataRemoteDataSourceImpl(getLogDataService())

    /**
     * Both arguments throw InstallException if their setter has not run. Any repository built on
     * the database therefore fails at build time rather than on first query.
     */
    private fun getLogDataRecorderDatabase(): LogDataRecorderDatabase =
        LogDataRecorderDatabase.getInstance(
            getApplicationContent(),
            getDeleteExpiredApiLogsQueryParam()
        )

    /**
     * Needs neither stored value, so the client-information use cases work before the setters are
     * called.
     */
    private fun getClientInformationRepository(): ClientInformationRepository =
        ClientInformationRepositoryImpl.INSTANCE

    /**
     * Reads apiLogDao from the database on each call, so each use case gets its own repository
     * instance.
     */
    private fun getApiLogRepository(): ApiLogRepository =
        ApiLogRepositoryImpl(getGson(), getLogDataRecorderDatabase().apiLogDao())

    private fun getReportRepository(): ReportRepository = ReportRepositoryImpl(
        getLogDataRemoteDataSource()
    )

    fun getGetClientInformationUseCase(): GetClientInformationUseCase =
        GetClientInformationUseCase(
            getClientInformationRepository()
        )

    fun getCreateClientInformationUseCase(): CreateClientInformationUseCase=
        CreateClientInformationUseCase(getClientInformationRepository())

    fun getCreateApiLogUseCase(): CreateApiLogUseCase=
        CreateApiLogUseCase(getApiLogRepository())

    fun getGetApiLogsUseCase(): GetApiLogsUseCase=
        GetApiLogsUseCase(getApiLogRepository())

    fun getDeleteApiLogsUseCase(): DeleteApiLogsUseCase=
        DeleteApiLogsUseCase(getApiLogRepository())

    /**
     * Combines the log fetch, client-info, log delete and report repository dependencies, and each
     * is built freshly here. Because getGetApiLogsUseCase and getDeleteApiLogsUseCase reach the
     * database, this throws InstallException unless both setters have run.
     */
    fun getUploadApiReportUseCase(): UploadApiReportUseCase =
        UploadApiReportUseCase(
            getGetApiLogsUseCase(),
            getGetClientInformationUseCase(),
            getDeleteApiLogsUseCase(),
            getReportRepository()
        )

}
