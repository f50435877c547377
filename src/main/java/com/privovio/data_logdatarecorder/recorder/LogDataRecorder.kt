/*
 * Records API call logs on a background coroutine and can upload them on demand, as a process-wide
 * singleton. The companion's initialization builds the single instance from a Builder, and
 * getInstance throws InstallException until that has happened. While the instance is built, the
 * context and the log-expiry parameter are pushed into the service locator before the use cases
 * are fetched from it. An actor consumes events one at a time: one Initialization event carrying
 * device details, queued at startup, and a CreateApiLog event for each logApi call. uploadApiLog
 * runs the upload use case on the IO dispatcher and returns its Result.
 */
package com.privovio.data_logdatarecorder.recorder

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.VisibleForTesting
import com.privovio.data_logdatarecorder.datasource.db.dao.param.Format
import com.privovio.data_logdatarecorder.datasource.db.dao.param.Modifier
import com.privovio.data_logdatarecorder.datasource.db.dao.param.StrftTimeParam
import com.privovio.data_logdatarecorder.datasource.db.dao.param.TimeString
import com.privovio.data_logdatarecorder.exception.InstallException
import com.privovio.data_logdatarecorder.servicelocator.CMoneyLogDataRecorderServiceLocator
import com.privovio.domain_logdatarecorder.data.api.log.ApiLog
import com.privovio.domain_logdatarecorder.data.information.Platform
import com.privovio.domain_logdatarecorder.usecase.apilog.CreateApiLogUseCase
import com.privovio.domain_logdatarecorder.usecase.clientinformation.CreateClientInformationUseCase
import com.privovio.domain_logdatarecorder.usecase.report.UploadApiReportUseCase
import com.orhanobut.logger.Logger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor

/**
 * Log 紀錄器
 * 可紀錄 Api Log
 *
 * @property deleteExpiredApiLogsQueryParam 設定合法log log保留天數
 * @property isEnable 是否啟用 Log
 */
class LogDataRecorder private constructor(
    private val context: Context,
    internal val deleteExpiredApiLogsQueryParam: StrftTimeParam,
    internal val platform: Platform,
    internal val appId: Int,
    internal val isEnable: Boolean
) {
    /**
     * Copies the builder's values once, so changing the Builder after build() does not affect the
     * instance.
     */
    private constructor(builder: Builder) : this(
        builder.context,
        builder.deleteExpiredApiLogsQueryParam,
        builder.platform,
        builder.appId,
        builder.enable
    )

    /**
     * Kotlin runs initializers in declaration order, so this block fills the service locator
     * before the use-case properties below ask it for their use cases.
     */
    init {
        // Service Locator 注入
        CMoneyLogDataRecorderServiceLocator.also {
            it.setApplicationContext(context)
            it.setDeleteExpiredApiLogsQueryParam(deleteExpiredApiLogsQueryParam)
        }
    }

    private val createClientInformation: CreateClientInformationUseCase =
        CMoneyLogDataRecorderServiceLocator.getCreateClientInformationUseCase()
    private val createApiLogUseCase: CreateApiLogUseCase =
        CMoneyLogDataRecorderServiceLocator.getCreateApiLogUseCase()
    private val uploadApiReportUseCase: UploadApiReportUseCase =
        CMoneyLogDataRecorderServiceLocator.getUploadApiReportUseCase()

    /**
     * 背景資料處理的coroutineScope
     */
    private val coroutineScope: CoroutineScope

    /**
     * 處理所有 LogDataEvent 事件的 Actor
     */
    private val logDataActor: SendChannel<LogDataEvent>

    /**
     * 專門處理背景執行緒拋出的例外
     */
    private val exceptionHandler = object : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {
        // Called for uncaught failures of coroutines launched in coroutineScope; because the scope
        // uses a SupervisorJob, one failing child is logged here without cancelling its siblings.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.log(Logger.ERROR, "log_data_recorder_logger", exception.message, exception)
        }
    }

    init {
        // 背景 runtime
        coroutineScope =
            CoroutineScope(SupervisorJob() + Dispatchers.Default + exceptionHandler)
        // The actor must exist before the launch below, because that coroutine sends into it.
        logDataActor = logDataActor(coroutineScope = coroutineScope)

        // Device details are read and sent off the caller's thread, and this happens even when
        // isEnable is false.
        coroutineScope.launch {
            val appVersion: String = getAppVersion()
            val osVersion: Int = android.os.Build.VERSION.SDK_INT
            val osName: String = getOsName(osVersion)
            val manufacturer: String = android.os.Build.MANUFACTURER
            val modelName: String = android.os.Build.MODEL

            // The actor is created with no buffer, so send suspends this coroutine until the actor
            // takes the event.
            logDataActor.send(
                LogDataEvent.Initialization(
                    platform = platform,
                    appVersion = appVersion,
                    osVersion = osVersion.toString(),
                    osName = osName,
                    manufacturer = manufacturer,
                    modelName = modelName,
                    appId = appId
                )
            )
        }
    }

    fun logApi(apiLog: ApiLog) {
        // When logging is disabled, the call returns at once and no coroutine or event is created.
        if (isEnable.not()) return
        // Each call sends from its own coroutine on Dispatchers.Default, so events reach the actor
        // in the order their sends run, which may differ from call order.
        coroutineScope.launch {
            logDataActor.send(
                LogDataEvent.CreateApiLog(
                    domain = apiLog.domain,
                    path = apiLog.path,
                    userId = apiLog.userId,
                    apiLogRequest = apiLog.apiLogRequest,
                    apiLogResponse = apiLog.apiLogResponse,
                    apiLogError = apiLog.apiLogError
                )
            )
        }
    }

    /**
     * 手動上傳 Api Log
     *
     * @return Result
     */
    suspend fun uploadApiLog(): Result<Unit> = withContext(Dispatchers.IO) {
        // Being disabled is reported as a failed Result rather than a thrown exception.
        if (isEnable.not()) return@withContext Result.failure(
            IllegalArgumentException("LogDataRecorder.Builder.IsEnable設定為False，請開啟後再執行")
        )
        // The use case's Result, success or failure, is passed through unchanged.
        return@withContext uploadApiReportUseCase.invoke()
    }

    /**
     * 取得應用版本
     */
    private fun getAppVersion(): String {
        // Any NameNotFoundException is caught and the method falls back to DEFAULT_APP_VERSION, so
        // it always returns a version string.
        return try {
            // versionName may be null at runtime; it then counts as the default.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: DEFAULT_APP_VERSION
        } catch (exception: PackageManager.NameNotFoundException) {
            DEFAULT_APP_VERSION
        }
    }

    /**
     * 取得 Android OS版本
     *
     * @param osVersion OS版本
     * @return OS名稱
     */
    private fun getOsName(osVersion: Int): String {
        // Maps an API level to a release name, e.g. 28 matches P and gives "Android 9"; a level
        // with no branch, such as 33, gives "API 33". The fallback reads SDK_INT directly, which
        // equals the argument in the single call.
        return when (osVersion) {
            Build.VERSION_CODES.JELLY_BEAN -> "Android 4.1"
            Build.VERSION_CODES.JELLY_BEAN_MR1 -> "Android 4.2"
            Build.VERSION_CODES.JELLY_BEAN_MR2 -> "Android 4.3"
            Build.VERSION_CODES.KITKAT -> "Android 4.4"
            Build.VERSION_CODES.LOLLIPOP -> "Android 5.0"
            Build.VERSION_CODES.LOLLIPOP_MR1 -> "Android 5.1"
            Build.VERSION_CODES.M -> "Android 6.0"
            Build.VERSION_CODES.N -> "Android 7.0"
            Build.VERSION_CODES.N_MR1 -> "Android 7.1"
            Build.VERSION_CODES.O -> "Android 8.0"
            Build.VERSION_CODES.O_MR1 -> "Android 8.1"
            Build.VERSION_CODES.P -> "Android 9"
            Build.VERSION_CODES.Q -> "Android 10"
            Build.VERSION_CODES.R -> "Android 11"
            Build.VERSION_CODES.S -> "Android 12"
            else -> "API ${Build.VERSION.SDK_INT}" // 如果没有匹配到，返回默认的API等级描述
        }
    }

    /**
     * 監聽 [LogDataEvent]事件
     */
    private fun logDataActor(coroutineScope: CoroutineScope) =
        coroutineScope.actor<LogDataEvent> {
            // Loops until the channel is closed, finishing each use-case call before taking the
            // next event, so writes for different events never overlap.
            for (logDataEvent in channel) {
                when (logDataEvent) {
                    is LogDataEvent.CreateApiLog -> {
                        createApiLogUseCase.invoke(
                            domain = logDataEvent.domain,
                            path = logDataEvent.path,
                            userId = logDataEvent.userId,
                            apiLogRequest = logDataEvent.apiLogRequest,
                            apiLogResponse = logDataEvent.apiLogResponse,
                            apiLogError = logDataEvent.apiLogError
                        )
                    }

                    is LogDataEvent.Initialization -> {
                        // Stores the device and app details gathered in the init block.
                        createClientInformation.invoke(
                            platform = logDataEvent.platform,
                            appVersion = logDataEvent.appVersion,
                            osVersion = logDataEvent.osVersion,
                            osName = logDataEvent.osName,
                            manufacturer = logDataEvent.manufacturer,
                            modelName = logDataEvent.modelName,
                            appId = logDataEvent.appId
                        )
                    }
                }
            }
        }

    /**
     * By default enable is false and appId is -1, so callers must set these in the initialization
     * block for logging and upload to work.
     */
    class Builder(val context: Context) {
        /**
         * 保留n天的 api log
         */
        var deleteExpiredApiLogsQueryParam: StrftTimeParam = StrftTimeParam(
            format = Format.UNIX_TIME,
            timeString = TimeString.NOW,
            modifier = *arrayOf(Modifier.Days(7, "-"))
        )
        /**
         * 平台類型
         */
        var platform: Platform = Platform.Android
        /**
         * 應用ID
         */
        var appId: Int = -1
        /**
         * 是否啟用 Log
         */
        var enable: Boolean = false

        /**
         * The private constructor runs both init blocks, so building starts the background scope
         * and queues the Initialization event.
         */
        fun build(): LogDataRecorder = LogDataRecorder(this)
    }

    companion object {
        /**
         * Used when the package's versionName is null or the package cannot be found.
         */
        private const val DEFAULT_APP_VERSION = "0.0.0"

        @Volatile
        private var instance: LogDataRecorder? = null

        /**
         * Uses double-checked locking on the volatile field, so only the first call builds an
         * instance; later calls return without running block. The application context is stored,
         * so an Activity passed in is not held by the singleton.
         */
        fun initialization(context: Context, block: Builder.() -> Unit) {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = Builder(context.applicationContext)
                            .apply(block)
                            .build()
                    }
                }
            }
        }

        /**
         * 取得 [LogDataRecorder] 實例
         */
        fun getInstance(): LogDataRecorder = instance ?: throw InstallException()

        /**
         * 輔助單元測試
         */
        @VisibleForTesting
        internal fun setTestingInstance(logDataRecorder: LogDataRecorder?) {
            // Replaces the instance without taking the lock; passing null clears it, so
            // initialization can build a new instance again.
            instance = logDataRecorder
        }
    }
}
