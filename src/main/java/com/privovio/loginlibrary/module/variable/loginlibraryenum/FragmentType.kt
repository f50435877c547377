/*
 * Lists the screens of the login library, and each one pairs a numeric value with a factory for
 * its Fragment and a tag string through IInformation. A caller picks a constant, calls getFragment
 * to get the screen and calls getTag for the name to register it under.
 */
package com.privovio.loginlibrary.module.variable.loginlibraryenum

import androidx.fragment.app.Fragment
import com.privovio.loginlibrary.view.first.FirstUseFragment
import com.privovio.loginlibrary.view.forgotpassword.ForgotPasswordFragment
import com.privovio.loginlibrary.view.login.LoginFragment
import com.privovio.loginlibrary.view.registery.RegistryCellphoneFragment
import com.privovio.loginlibrary.view.registery.RegistryEmailFragment

/**
 * The value field runs from 1 to 5 in declaration order. This enum defines no lookup from a value
 * back to a constant.
 */
enum class FragmentType(val value: Int): IInformation {

    LOGIN(1) {
        // Delegates to LoginFragment.newInstance on every call rather than caching a Fragment
        // here.
        override fun getFragment(): Fragment {
            return LoginFragment.newInstance()
        }

        override fun getTag(): String {
            return "LoginPage"
        }
    },
    REGISTRY_CELLPHONE(2) {
        override fun getFragment(): Fragment {
            return RegistryCellphoneFragment.newInstance()
        }

        override fun getTag(): String {
            return "RegistryCellphonePage"
        }
    },
    REGISTRY_EMAIL(3) {
        override fun getFragment(): Fragment {
            return RegistryEmailFragment.newInstance()
        }

        override fun getTag(): String {
            return "RegistryEmailPage"
        }
    },
    FORGOTPASSWORD(4) {
        override fun getFragment(): Fragment {
            return ForgotPasswordFragment.newInstance()
        }

        override fun getTag(): String {
            return "ForgotPassword"
        }
    },
    FIRST_USE(5) {
        override fun getFragment(): Fragment {
            return FirstUseFragment.newInstance()
        }

        override fun getTag(): String {
            return "FirstUsePage"
        }
    }

}
