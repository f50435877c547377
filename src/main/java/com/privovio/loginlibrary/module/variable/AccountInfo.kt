/*
 * Plain holder of account details: contact email, binding flags, Facebook fields, cellphone and
 * registration time.
 */
package com.privovio.loginlibrary.module.variable

class AccountInfo(
    val contactEmail :String,
    val hasBindingAccount : Boolean,
    val hasUnverifiedContactEmail : Boolean,
    val fbMail : String,
    val fbUrl : String,
    val cellphone : String,
    val registerTime: Long
)
