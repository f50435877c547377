package standin

import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import standin.server.StandInServer

/** Starts the stand-in server before a test (pointing the code's server URLs at it) and stops it, and Koin, after. */
class StandInServerRule : ExternalResource() {
    lateinit var server: StandInServer

    override fun before() {
        server = StandInServer().start()
    }

    override fun after() {
        server.stop()
        // Koin is stopped so the next test's application can start it again; starting it twice
        // fails.
        stopKoin()
    }
}
