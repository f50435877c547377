/*
 * Checks under Robolectric that KeepAliveService hands out a single binder: two service instances,
 * each built and created on its own, must return the same object from onBind.
 */
package com.privovio.browser

import android.app.Application
import android.content.Intent
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KeepAliveServiceTest {

    @Test
    fun everyBindGetsTheSameBinder() {
        val intent = Intent(RuntimeEnvironment.getApplication(), KeepAliveService::class.java)
        val binder = Robolectric.buildService(KeepAliveService::class.java, intent).create().get().onBind(intent)

        assertNotNull(binder)
        // assertSame compares identity, so an equal but newly made binder from the second instance
        // would fail.
        assertSame(binder, Robolectric.buildService(KeepAliveService::class.java, intent).create().get().onBind(intent))
    }
}
