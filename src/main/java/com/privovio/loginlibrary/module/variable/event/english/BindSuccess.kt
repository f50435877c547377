/*
 * Makes the "BindSuccess" event; the private constructor leaves mobile() as the only way to build
 * one, so the type parameter is always Type.Mobile.
 */
package com.privovio.loginlibrary.module.variable.event.english

import com.privovio.loginlibrary.module.log.LoginEvent
import com.privovio.loginlibrary.module.variable.event.english.paramter.Type

internal class BindSuccess private constructor(type: Type) : LoginEvent() {

    override val name: String
        get() = "BindSuccess"

    init {
        setParameters(type)
    }

    companion object {
        @JvmStatic
        fun mobile() = BindSuccess(Type.Mobile)
    }
}
