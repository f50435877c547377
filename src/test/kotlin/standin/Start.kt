package standin

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.view.View
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File

/**
 * The README's start command (`mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false`): starts the
 * stand-in server and launches the app the way the phone does, the launcher activity from the manifest with the real
 * Application, follows each activity it starts, prints each one it reaches and saves a PNG of the last screen under
 * target/. Not named *Test, so `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @get:Rule
    val server = StandInServerRule()

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Registered before the first activity is built, so every resumed activity is printed.
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) = println("reached ${activity.javaClass.name}")
            override fun onActivityCreated(activity: Activity, state: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
        // a phone on Wi-Fi: Robolectric's default network lacks the internet capability
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Applies the internet capability to the active network, which is the one the app checks.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        // The loop ends when nothing new is started, or when the started intent names no
        // component, such as an implicit browser intent.
        while (intent?.component != null) {
            val current = Robolectric.buildActivity(Class.forName(intent!!.component!!.className) as Class<Activity>, intent)
                .setup().get()
            activity = current
            intent = null
            // Up to 100 tries, 50 ms apart, give background work about 5 s to start the next
            // activity. Once an intent is found, the remaining tries do nothing.
            repeat(100) {
                if (intent == null) {
                    shadowOf(Looper.getMainLooper()).idle()
                    // A start may go through the application context rather than the activity, so
                    // both are checked.
                    intent = shadowOf(current).nextStartedActivity ?: shadowOf(app).nextStartedActivity
                    if (intent == null) Thread.sleep(50)
                }
            }
        }
        // Nothing lays out the window at a phone size, so it is measured and laid out at exactly
        // 1080×1920 before drawing.
        val view: View = activity!!.window.decorView
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // This path is relative to the working directory, which is the project root under Maven.
        val png = File("target/start-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen saved to ${png.absolutePath}")
    }
}
