// Stand-in for Firebase's Kotlin entry point (com.google.firebase.ktx.Firebase), which is not on Maven Central:
// a plain object; each Firebase stand-in adds its extension properties (Firebase.xxx) in its own file.
package com.google.firebase.ktx

object Firebase
