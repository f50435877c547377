package com.privovio.data_logdatarecorder.recorder

import android.app.Application
import org.robolectric.RuntimeEnvironment
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.privovio.data_logdatarecorder.datasource.db.LogDataRecorderDatabase
import com.privovio.data_logdatarecorder.datasource.remote.LogDataService
import com.privovio.data_logdatarecorder.datasource.remote.RetrofitSingleton
import com.privovio.data_logdatarecorder.workermanager.UploadReportFactory
import com.privovio.domain_logdatarecorder.data.api.log.ApiLog
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogRequest
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogResponse
import com.privovio.domain_logdatarecorder.data.information.Platform
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServerRule
import standin.server.LogDataRoutes

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogDataRecorderTest {
    @get:Rule
    val rule = StandInServerRule()

    private val context: Application = RuntimeEnvironment.getApplication()
    private val reports get() = rule.server.area(LogDataRoutes::class.java).reports

    @Before
    fun clearProcessSingletons() {
        // The recorder, its database and its Retrofit live for the process; each test starts from none.
        LogDataRecorder.setTestingInstance(null)
        // For each class and its nested classes, the first field named INSTANCE is taken unless
        // its type is the class itself, so a Kotlin object's own INSTANCE is left alone and only
        // the held singletons are set to null.
        listOf(RetrofitSingleton::class.java, LogDataService::class.java, LogDataRecorderDatabase::class.java)
            .flatMap { listOf(it) + it.declaredClasses }
            .mapNotNull { c -> c.declaredFields.firstOrNull { it.name == "INSTANCE" && it.type != c } }
            .forEach { it.isAccessible = true; it.set(null, null) }
    }

    /**
     * enabled decides whether the recorder stores and uploads logs at all; appId and platform come
     * back in each uploaded log.
     */
    private fun start(enabled: Boolean): LogDataRecorder {
        LogDataRecorder.initialization(context) {
            enable = enabled
            appId = 170
            platform = Platform.Android
        }
        return LogDataRecorder.getInstance()
    }

    /**
     * Only the path changes between calls; the request is stamped 1000 and the response 1200 with
     * status 200.
     */
    private fun apiLog(path: String) = ApiLog(
        domain = "https://quiz.example", path = path, userId = "42",
        apiLogRequest = ApiLogRequest(1000L, mapOf("h" to "v"), "{}", null, "GET"),
        apiLogResponse = ApiLogResponse(1200L, 200), apiLogError = null
    )

    /** Uploads until the server has [count] reports (logApi stores through an actor, in the background). */
    private fun uploadUntil(recorder: LogDataRecorder, count: Int) = runBlocking {
        // The loop gives up after ten seconds without failing the test, leaving the assertions
        // that follow to catch a missing report.
        val end = System.currentTimeMillis() + 10_000
        while (reports.size < count && System.currentTimeMillis() < end) {
            // An upload made before the log has landed sends nothing, so the upload is retried
            // every 50 ms.
            recorder.uploadApiLog()
            Thread.sleep(50)
        }
    }

    // The DAO's given SQL: the prune on open removes logs newer than its cutoff, so the database is opened (and
    // pruned) before the log is stored; the delete after the post is DELETE ... LIMIT, which this SQLite lacks.
    @Test
    fun logApiIsUploadedToTheLogServer() {
        runBlocking { LogDataRecorderDatabase.getInstance(context, LogDataRecorder.Builder(context).deleteExpiredApiLogsQueryParam).apiLogDao().getApiLogs(1) }
        // The pause gives the opening of the database time to finish before the recorder starts
        // and stores the log.
        Thread.sleep(500)
        val recorder = start(enabled = true)
        recorder.logApi(apiLog("/User/me"))

        uploadUntil(recorder, 1)

        // single() requires exactly one report, holding exactly one log in its cmlogs array.
        val log = reports.single()["cmlogs"].asJsonArray.single().asJsonObject
        assertEquals("/User/me", log["path"].asString)
        assertEquals("42", log["memberId"].asString)
        assertEquals(170, log["appId"].asInt)
        // Platform.Android, set in start(), must be sent as 2.
        assertEquals(2, log["platform"].asInt)
        assertEquals(200, log["response"].asJsonObject["statusCode"].asInt)
        // The method passed to ApiLogRequest is sent as the request's action.
        assertEquals("GET", log["request"].asJsonObject["action"].asString)
    }

    @Test
    fun disabledRecorderStoresNothingAndFailsUpload() {
        val recorder = start(enabled = false)
        recorder.logApi(apiLog("/User/me"))

        // A disabled recorder's upload returns a failed Result, and nothing reaches the server.
        assertTrue(runBlocking { recorder.uploadApiLog() }.isFailure)
        assertTrue(reports.isEmpty())
    }

    @Test
    fun factoryEnqueuesThePeriodicUpload() {
        // WorkManager is a process singleton; this test's Application gets its own
        WorkManagerImpl::class.java.declaredFields.filter { it.type == WorkManagerImpl::class.java }
            .forEach { it.isAccessible = true; it.set(null, null) }
        // WorkManager refuses a second initialization, so the static instance is cleared just
        // above before this test's Application sets it up.
        WorkManager.initialize(context, Configuration.Builder().build())

        UploadReportFactory.enqueueInterval(context)

        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("log_data_recorder_upload_task").get()
        // Exactly one work item runs under the unique name, and it waits as ENQUEUED for its
        // interval.
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)
    }
}
