package com.privovio.loginlibrary

import android.content.Context
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.privovio.loginlibrary.module.callback.IDealLoginSuccess
import com.privovio.loginlibrary.module.variable.LoginResultInfo
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginAction
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.common.service.CommonWeb
import com.privovio.backend2.profile.service.ProfileWeb
import com.privovio.loginlibrary.util.MemberProfileCache
import com.privovio.xlogin.XLoginHelper
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.MemberRoutes
import standin.server.StandInServer
import sun.misc.Unsafe

/** Records the login results the library hands back to its caller. */
class RecordingDealLoginSuccess : IDealLoginSuccess {
    val results = mutableListOf<LoginResultInfo>()

    override fun dealLoginSuccess(context: Context, loginResultInfo: LoginResultInfo) {
        results += loginResultInfo
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = Unit
}

/** Idles the main looper until [done] holds, letting the IO work in between finish (at most [seconds]). */
fun idleUntil(seconds: Long = 10, done: () -> Boolean) {
    // Deadline in milliseconds: the default 10 seconds gives now plus 10000.
    val end = System.currentTimeMillis() + seconds * 1000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // The main looper is idled, then 20 ms slept, so work on other threads can post back
        // before the next check.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    // A last idle runs whatever the final step posted, so callers see the UI settled.
    shadowOf(Looper.getMainLooper()).idle()
}

/** A member the stand-in server knows, signed up with [email] or [cellphone] and [password]. */
fun StandInServer.member(email: String? = null, cellphone: String? = null, password: String): MemberRoutes.Member {
    val routes = area(MemberRoutes::class.java)
    // The id and guid follow the member count: the first member gets 2000 and guid-0, the second
    // 2001 and guid-1.
    return MemberRoutes.Member(2000 + routes.members.size, "guid-${routes.members.size}").also {
        it.email = email
        // Cellphones are stored as 886 plus the number without its leading 0: 0912345678 becomes
        // 886912345678.
        it.cellphone = cellphone?.let { phone -> "886" + phone.removePrefix("0") }
        it.password = password
        routes.members += it
    }
}

/** A screen of the library, typed into and clicked as the user does (on the page showing now). */
open class Screen<A : AppCompatActivity>(val activity: A) {
    /**
     * The last visible fragment with a view is the page, so ids on fragments behind it are not
     * found; with none, the whole window is searched.
     */
    private val page: View
        get() = activity.supportFragmentManager.fragments.lastOrNull { it.isVisible && it.view != null }?.view
            ?: activity.window.decorView

    /**
     * Throws when the id is absent; use has() to wait for a page to appear.
     */
    fun <V : View> view(id: Int): V = page.findViewById(id)!!

    fun has(id: Int): Boolean = page.findViewById<View>(id) != null

    fun type(id: Int, text: String) = view<EditText>(id).setText(text)

    fun click(id: Int) {
        view<View>(id).performClick()
        // Idling runs what the click posted before the next step.
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** LoginLibraryMainActivity started through its IntentBuilder, as a caller starts it ([fresh]: with nothing stored before). */
class LoginScreen(activity: LoginLibraryMainActivity, val deal: RecordingDealLoginSuccess) : Screen<LoginLibraryMainActivity>(activity) {
    fun login(account: String, password: String) {
        type(R.id.account_editText, account)
        type(R.id.password_editText, password)
        click(R.id.login_button)
    }

    companion object {
        fun open(
            action: LoginAction = LoginAction.TO_LOGIN,
            fresh: Boolean = true,
            builder: LoginLibraryMainActivity.IntentBuilder.() -> Unit = {}
        ): LoginScreen {
            if (fresh) freshLoginLibrary()
            val deal = RecordingDealLoginSuccess()
            val intent = LoginLibraryMainActivity.IntentBuilder(
                RuntimeEnvironment.getApplication(),
                LoginLibraryMainActivity.IntentBuilder.BackportSupport(170, null, null, null, null, null),
                deal
            ).setLoginAction(action).apply(builder).build()
            // setup() creates, starts and resumes the activity; the idle lets the first page
            // attach.
            val activity = Robolectric.buildActivity(LoginLibraryMainActivity::class.java, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            return LoginScreen(activity, deal)
        }
    }
}

/**
 * Forgets what an earlier test stored in the library's preferences (they outlive a test's Application), keeping
 * the app's own settings XLoginApplication wrote.
 */
fun freshLoginLibrary() = with(LoginLibrarySharedPreferenceManager.getInstance(RuntimeEnvironment.getApplication())) {
    // appId and clientId are read before clear() wipes them, then written back.
    val (appId, clientId) = appId to clientId
    clear()
    this.appId = appId
    this.clientId = clientId
}

/** The code page, the password page and the success page that registration and password reset share. */
fun LoginScreen.finish(code: String, password: String) {
    idleUntil { has(R.id.verify_code_editText) }
    // The code may already be filled in, as by the SMS consent flow, so it is typed only into an
    // empty field.
    if (view<EditText>(R.id.verify_code_editText).text.isEmpty()) type(R.id.verify_code_editText, code)
    click(R.id.sendRequest_button)
    idleUntil { has(R.id.registry_password_editText) }
    type(R.id.registry_password_editText, password)
    type(R.id.registry_password_again_editText, password)
    click(R.id.next_step_button)
    idleUntil { has(R.id.complete_button) }
    click(R.id.complete_button)
    // Returns once the library has handed a login result back.
    idleUntil { deal.results.isNotEmpty() }
}

/**
 * XLoginHelper (an object) keeps the services of the first Koin it met, which in a test run is an earlier test's;
 * this points it at the running Koin's, as it is in an app that starts Koin once. Test-only: its fields are final.
 */
fun refreshXLoginHelper() {
    val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
    val koin = KoinJavaComponent.getKoin()
    // Touching XLoginHelper runs its static init now; left for later, it would overwrite the
    // fields set below.
    XLoginHelper.isLogin()
    mapOf(
        "memberProfileCache" to koin.get<MemberProfileCache>(),
        "loginLibrarySP" to koin.get<LoginLibrarySharedPreferenceManager>(),
        "setting" to koin.get<Setting>(BACKEND2_SETTING),
        "profileWeb" to koin.get<ProfileWeb>(),
        "commonServiceImpl" to koin.get<CommonWeb>()
    ).forEach { (name, value) ->
        val field = XLoginHelper::class.java.getDeclaredField(name)
        // The static field is written directly in memory, past the final modifier that Field.set
        // would refuse.
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), value)
    }
}
