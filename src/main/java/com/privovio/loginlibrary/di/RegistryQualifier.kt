/*
 * Holds two Koin qualifiers that tell apart the email and cellphone registry bindings.
 */
package com.privovio.loginlibrary.di

import org.koin.core.qualifier.named

internal object RegistryQualifier {

    val EMAIL = named("registry_email")
    val CELLPHONE = named("registry_cellphone")
}
