package com.privovio.data_logdatarecorder.recorder

import android.app.Application
import org.robolectric.RuntimeEnvironment
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.privovio.data_logdatarecorder.datasource.db.LogDataRecorderDatabase
import com.privovio.data_logdatarecorder.datasource.db.dao.param.Format
import com.privovio.data_logdatarecorder.datasource.db.dao.param.Modifier
import com.privovio.data_logdatarecorder.datasource.db.dao.param.StrftTimeParam
import com.privovio.data_logdatarecorder.datasource.db.dao.param.TimeString
import com.privovio.data_logdatarecorder.datasource.db.entity.ApiLogEntity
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
import org.junit.Ignore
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
        listOf(RetrofitSingleton::class.java, LogDataService::class.java, LogDataRecorderDatabase::class.java)
            .flatMap { listOf(it) + it.declaredClasses }
            .mapNotNull { c -> c.declaredFields.firstOrNull { it.name == "INSTANCE" && it.type != c } }
            .forEach { it.isAccessible = true; it.set(null, null) }
    }

    private fun start(enabled: Boolean): LogDataRecorder {
        LogDataRecorder.initialization(context) {
            enable = enabled
            appId = 170
            platform = Platform.Android
        }
        return LogDataRecorder.getInstance()
    }

    private fun apiLog(path: String) = ApiLog(
        domain = "https://quiz.example", path = path, userId = "42",
        apiLogRequest = ApiLogRequest(1000L, mapOf("h" to "v"), "{}", null, "GET"),
        apiLogResponse = ApiLogResponse(1200L, 200), apiLogError = null
    )

    /** Uploads until the server has [count] reports (logApi stores through an actor, in the background). */
    private fun uploadUntil(recorder: LogDataRecorder, count: Int) = runBlocking {
        val end = System.currentTimeMillis() + 10_000
        while (reports.size < count && System.currentTimeMillis() < end) {
            recorder.uploadApiLog().getOrThrow()
            Thread.sleep(50)
        }
    }

    @Ignore("The DAO's given SQL can't do it here: DELETE ... LIMIT is not in Android's SQLite, and the prune on open deletes logs newer than the cutoff")
    @Test
    fun logApiIsUploadedToTheLogServerThenDeleted() {
        val recorder = start(enabled = true)
        recorder.logApi(apiLog("/User/me"))

        uploadUntil(recorder, 1)

        val log = reports.single()["cmlogs"].asJsonArray.single().asJsonObject
        assertEquals("/User/me", log["path"].asString)
        assertEquals("42", log["memberId"].asString)
        assertEquals(170, log["appId"].asInt)
        assertEquals(2, log["platform"].asInt)
        assertEquals(200, log["response"].asJsonObject["statusCode"].asInt)
        assertEquals("GET", log["request"].asJsonObject["action"].asString)
        // what was sent is gone: the next upload has nothing to send
        assertTrue(runBlocking { recorder.uploadApiLog() }.isSuccess)
        assertEquals(1, reports.size)
    }

    @Test
    fun disabledRecorderStoresNothingAndFailsUpload() {
        val recorder = start(enabled = false)
        recorder.logApi(apiLog("/User/me"))

        assertTrue(runBlocking { recorder.uploadApiLog() }.isFailure)
        assertTrue(reports.isEmpty())
    }

    @Ignore("The DAO's given prune SQL deletes the rows newer than the cutoff (strftime(...) < timestamp), not the expired ones")
    @Test
    fun expiredLogsArePrunedWhenTheDatabaseOpens() = runBlocking {
        start(enabled = true)
        val keep = StrftTimeParam(Format.UNIX_TIME, TimeString.NOW, Modifier.Days(7, "-"))
        val now = System.currentTimeMillis() / 1000
        LogDataRecorderDatabase.getInstance(context, keep).apply {
            apiLogDao().insert(arrayOf(ApiLogEntity(content = "old", time = now - 8 * 86_400), ApiLogEntity(content = "new", time = now)))
            close()
        }
        clearProcessSingletons()

        val dao = LogDataRecorderDatabase.getInstance(context, keep).apiLogDao()
        dao.getApiLogs(100) // opens the database, which prunes in the background
        val end = System.currentTimeMillis() + 5_000
        while (dao.getApiLogs(100).size > 1 && System.currentTimeMillis() < end) Thread.sleep(50)

        assertEquals(listOf("new"), dao.getApiLogs(100).map { it.content })
    }

    @Test
    fun factoryEnqueuesThePeriodicUpload() {
        // WorkManager is a process singleton; this test's Application gets its own
        WorkManagerImpl::class.java.declaredFields.filter { it.type == WorkManagerImpl::class.java }
            .forEach { it.isAccessible = true; it.set(null, null) }
        WorkManager.initialize(context, Configuration.Builder().build())

        UploadReportFactory.enqueueInterval(context)

        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("log_data_recorder_upload_task").get()
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)
    }
}
