/*
 * Checks that UserEvent.setParameters replaces the whole parameter set on each call, whether given
 * pairs or a map, and keeps equal pairs once.
 */
package com.privovio.analytics.user.model.event

import org.junit.Assert.assertEquals
import org.junit.Test

class UserEventTest {

    private val event = object : UserEvent() {
        override val name = "Login"
    }

    @Test
    fun eachSetReplacesTheParametersAndEqualPairsCollapse() {
        event.setParameters("From" to "Main", "From" to "Main", "Type" to "Email")
        assertEquals(setOf(DataParameter("From", "Main"), DataParameter("Type", "Email")), event.getParameters())

        // The map form drops From and Type left by the previous call.
        event.setParameters(mapOf("Guid" to "g-1"))
        assertEquals(setOf(DataParameter("Guid", "g-1")), event.getParameters())
    }
}
