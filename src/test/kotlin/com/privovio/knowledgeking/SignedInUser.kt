package com.privovio.knowledgeking

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.knowledgeking.module.PreferenceDataStore
import com.privovio.knowledgeking.module.useCase.user.UserUseCase
import com.privovio.loginlibrary.idleUntil
import com.privovio.loginlibrary.member
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.server.KnowledgeKingRoutes
import standin.server.MemberRoutes
import standin.server.StandInServer
import java.math.BigInteger
import java.security.MessageDigest

/**
 * A signed-in user as the app holds one after its login screen: a member of the stand-in server logged in by
 * email (tokens in the login library's store), named on the quiz server, fetched (GET /User/me) into the app's
 * DataStore; the phone is online.
 */
fun StandInServer.signedInUser(name: String = "小明"): MemberRoutes.Member {
    val email = "user${area(MemberRoutes::class.java).members.size}@example.com"
    val member = member(email = email, password = "abc12345")
    area(KnowledgeKingRoutes::class.java).users[member.guid] = KnowledgeKingRoutes.User(member.guid, name, null)
    runBlocking {
        val md5 = BigInteger(1, MessageDigest.getInstance("MD5").digest("abc12345".toByteArray())).toString(16).padStart(32, '0')
        val tokens = getKoin().get<IdentityProviderWeb>().loginByEmail(email, md5).getOrThrow()
        getKoin().get<Setting>(BACKEND2_SETTING).apply {
            accessToken = AccessToken(tokens.accessToken!!)
            identityToken = IdentityToken(tokens.idToken!!)
            refreshToken = tokens.refreshToken!!
        }
        LoginLibrarySharedPreferenceManager.getInstance(RuntimeEnvironment.getApplication()).nowLoginType = LoginType.EMAIL
        getKoin().get<PreferenceDataStore>().saveUserInfo(getKoin().get<UserUseCase>().getUser().getOrThrow())
    }
    val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    return member
}

/** Starts the activity of [intent] (created, started, resumed) and idles. */
@Suppress("UNCHECKED_CAST")
fun <A : Activity> launch(intent: Intent): A {
    val type = Class.forName(intent.component!!.className) as Class<A>
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** Idles until [activity] starts another activity and returns that intent. */
fun startedFrom(activity: Activity, seconds: Long = 10): Intent {
    var next: Intent? = null
    idleUntil(seconds) { next = shadowOf(activity).nextStartedActivity; next != null }
    return next!!
}

/** A quiz kept on the stand-in server, made by [creator] (a user id), with one problem; times in epoch seconds. */
fun StandInServer.quiz(
    creator: String,
    name: String,
    startTime: Long = System.currentTimeMillis() / 1000 - 60,
    endTime: Long? = null
): KnowledgeKingRoutes.QuestionGroup {
    val routes = area(KnowledgeKingRoutes::class.java)
    val id = "%024x".format(routes.questionGroups.size + 1L)
    return KnowledgeKingRoutes.QuestionGroup(id, creator, startTime).also {
        it.questionGroupName = name
        it.startTime = startTime
        it.endTime = endTime
        it.timeLimitSecondPerProblem = 10
        it.problems += KnowledgeKingRoutes.Problem("p$id", id, creator, "1+1=?", listOf("3", "4"), "2", "", 0, 1)
        routes.questionGroups += it
    }
}

/** Every view under [this] (itself included). */
fun android.view.View.descendants(): List<android.view.View> =
    listOf(this) + ((this as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).descendants() } } ?: emptyList())

/** The shown view under [this] whose text is [text]. */
fun android.view.View.withText(text: String): android.widget.TextView =
    descendants().filterIsInstance<android.widget.TextView>().first { it.text.toString() == text && it.isShown }

/** Types [text] into the field as a user does: focus first, then the text. */
fun android.widget.EditText.type(text: String) {
    requestFocus()
    setText(text)
    shadowOf(android.os.Looper.getMainLooper()).idle()
}
