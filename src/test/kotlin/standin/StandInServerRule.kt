package standin

import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import standin.server.StandInServer

/** Starts the stand-in server before a test (pointing the code's server URLs at it) and stops it, and Koin, after. */
class StandInServerRule : ExternalResource() {
    lateinit var server: StandInServer

    override fun before() {
        server = StandInServer(port).start()
        port = java.net.URI(server.url).port
    }

    override fun after() {
        server.stop()
        stopKoin()
    }

    companion object {
        /**
         * One port for the whole run: objects that outlive a test's Koin (the login library's XLoginHelper holds
         * the services of the first Koin it met) then still reach the next test's server.
         */
        private var port = 0
    }
}
