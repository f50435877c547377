package com.privovio.knowledgeking

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.privovio.knowledgeking.module.PreferenceDataStore
import com.privovio.knowledgeking.module.useCase.user.UserUseCase
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Shadows.shadowOf
import standin.server.MemberRoutes
import standin.server.StandInServer

/**
 * A signed-in user named [name] as the app holds one past its start: signed in ([signIn]), online, and fetched
 * (GET /User/me) into the app's DataStore as the launch and login screens do.
 */
fun StandInServer.signedInUser(name: String = "小明"): MemberRoutes.Member {
    val member = signIn(name = name)
    // The device is made online before the user is fetched.
    connectNetwork()
    // getOrThrow fails the setup if GET /User/me fails, so no test runs with an empty DataStore.
    runBlocking { getKoin().get<PreferenceDataStore>().saveUserInfo(getKoin().get<UserUseCase>().getUser().getOrThrow()) }
    return member
}

/** Every view under [this] (itself included). */
fun View.descendants(): List<View> =
    listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).descendants() } } ?: emptyList())

/** The shown view under [this] whose text is [text]. */
fun View.withText(text: String): TextView = descendants().filterIsInstance<TextView>().first { it.text.toString() == text && it.isShown }

/** True when a view under [this] shows [text]. */
fun View.shows(text: String): Boolean = descendants().any { it is TextView && it.text.toString() == text && it.isShown }

/** Types [text] into the field as a user does: focus first, then the text. */
fun EditText.type(text: String) {
    // Focus comes before the text, and the idle runs main-looper work the change posted.
    requestFocus()
    setText(text)
    shadowOf(Looper.getMainLooper()).idle()
}
