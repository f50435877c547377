package com.privovio.xlogin

import android.os.Parcel
import com.privovio.xlogin.base.BaseLoginActivity

/** A caller's screen built on BaseLoginActivity, counting what the library reports to it. */
class HostActivity : BaseLoginActivity() {
    /**
     * Tests poll these counts from idleUntil conditions, so each callback must add exactly one.
     */
    var successes = 0
    var autoLoginFailures = 0
    val failures = mutableListOf<String>()

    override fun loginSuccessCallback() {
        successes++
    }

    override fun autoLoginFailCallback() {
        autoLoginFailures++
    }

    override fun loginFailCallback(errorMessage: String) {
        failures += errorMessage
    }

    /**
     * BaseLoginActivity declares these Parcel members. Nothing is written, so these counts never
     * travel in a Parcel.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = Unit
}
