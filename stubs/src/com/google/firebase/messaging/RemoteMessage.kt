package com.google.firebase.messaging

/**
 * Stand-in for Firebase's push message (not the real SDK): the message's data payload.
 */
class RemoteMessage(val data: Map<String, String>)
