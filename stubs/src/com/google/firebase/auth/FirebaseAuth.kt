package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

/**
 * Stand-in for Firebase Auth's anonymous sign-in (the Firebase SDK can't be had here): a plain
 * sign-in. signInAnonymously makes a user with a new uid, whose id token has the form
 * "standin-firebase-anonymous:<uid>", which the stand-in server accepts for a guest login.
 */
class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null
        private set

    fun signInAnonymously(): Task<AuthResult> {
        // Always a new uid; Firebase reuses a signed-in anonymous user.
        val user = FirebaseUser(UUID.randomUUID().toString())
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

class AuthResult internal constructor(val user: FirebaseUser?)

class FirebaseUser internal constructor(val uid: String) {
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> =
        Tasks.forResult(GetTokenResult("standin-firebase-anonymous:$uid"))
}

class GetTokenResult internal constructor(val token: String?)
