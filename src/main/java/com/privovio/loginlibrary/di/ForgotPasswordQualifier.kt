/*
 * Koin qualifiers that tell apart the email and cellphone forgot-password bindings.
 */
package com.privovio.loginlibrary.di

import org.koin.core.qualifier.named

object ForgotPasswordQualifier {
    val EMAIL = named("forgot_password_email")
    val CELLPHONE = named("forgot_password_cellphone")
}
