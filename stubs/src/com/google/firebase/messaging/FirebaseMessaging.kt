package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

/**
 * Stand-in for Firebase Cloud Messaging (not the real SDK, which can't be had here): this install's
 * push token, made once and kept for the process, handed out as a completed Task.
 */
class FirebaseMessaging private constructor() {

    /**
     * New each process; the real token survives restarts.
     */
    private val storedToken: String by lazy { "standin-fcm-" + UUID.randomUUID() }

    val token: Task<String>
        get() = Tasks.forResult(storedToken)

    companion object {
        private val INSTANCE by lazy { FirebaseMessaging() }

        @JvmStatic
        fun getInstance(): FirebaseMessaging = INSTANCE
    }
}
