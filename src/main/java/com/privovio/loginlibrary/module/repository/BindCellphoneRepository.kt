/*
 * Runs four phone-binding calls to ProfileWeb on the injected dispatcher and reports each outcome
 * to the caller as a Kotlin Result. Each method builds the number with CellphoneString from the
 * country code and cellphone, then calls the web service. A failed response becomes a
 * BindCellphoneException carrying an EventCode. That exception is thrown inside runCatching, so it
 * comes back as Result.failure instead of propagating; an exception thrown by the call itself is
 * also caught but returned unmapped. The class holds no mutable state and enforces no call order.
 */
package com.privovio.loginlibrary.module.repository

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.profile.service.ProfileWeb
import com.privovio.loginlibrary.module.variable.BindCellphoneException
import com.privovio.loginlibrary.module.variable.VerifyData
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.util.CellphoneString
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * ioDispatcher defaults to Dispatchers.IO; passing another dispatcher, such as a test one, moves
 * every method's work there.
 */
class BindCellphoneRepository(
    private val profileWeb: ProfileWeb,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun getBindCellphoneVerifyCode(countryCode: String, cellphone: String): Result<VerifyData> {
        return withContext(ioDispatcher) {
            runCatching {
                val result = profileWeb.sendVerificationSms(CellphoneString(countryCode, cellphone).value())
                // Only a failure inside the returned Result is mapped; on success its value is
                // ignored.
                result.exceptionOrNull()?.let {
                    if (it is ServerException) {
                        // For example, a ServerException with code 4 becomes GET_VERIFYCODE_FAILED
                        // and reaches the caller as
                        // Result.failure(BindCellphoneException(GET_VERIFYCODE_FAILED)); -1, 2 and
                        // any unlisted code all give SERVER_ERROR.
                        val eventCode = when (it.code) {
                            9001 -> {
                                EventCode.WRONG_FORMAT
                            }
                            3 -> {
                                EventCode.ALREADY_REGISTRY_MOBILE
                            }
                            4 -> {
                                EventCode.GET_VERIFYCODE_FAILED
                            }
                            5 -> {
                                EventCode.SEND_LETTER_FAILED
                            }
                            -1, 2 -> {
                                EventCode.SERVER_ERROR
                            }
                            else -> EventCode.SERVER_ERROR
                        }
                        throw BindCellphoneException(eventCode)
                    } else {
                        // Failures that are not ServerException carry no code, so they always map
                        // to SERVER_ERROR.
                        throw BindCellphoneException(EventCode.SERVER_ERROR)
                    }
                }
                // On success this method always returns this same fixed VerifyData, not anything
                // taken from the response.
                VerifyData(100, 100)
            }
        }
    }

    suspend fun verifyBindCellphoneCode(countryCode: String, cellphone: String, verifyCode: String): Result<Boolean> {
        return withContext(ioDispatcher) {
            runCatching {
                val result = profileWeb.checkCodeSms(CellphoneString(countryCode, cellphone).value(), verifyCode)
                result.exceptionOrNull()?.let {
                    // Only server code 3 counts as a wrong code; every other failure, server or
                    // not, becomes SERVER_ERROR.
                    val eventCode = if (it is ServerException && it.code == 3) {
                        EventCode.VERIFY_CODE_WRONG
                    } else {
                        EventCode.SERVER_ERROR
                    }
                    throw BindCellphoneException(eventCode)
                }
                true
            }
        }
    }

    suspend fun accountLinkCellphone(countryCode: String, cellphone: String, code: String): Result<Boolean> {
        return withContext(ioDispatcher) {
            runCatching {
                // linkPhone takes the code before the phone number, the reverse of the order used
                // for checkCodeSms above.
                val result = profileWeb.linkPhone(code, CellphoneString(countryCode, cellphone).value())
                result.exceptionOrNull()?.let {
                    val eventCode = if (it is ServerException && it.code == 3) {
                        EventCode.VERIFY_CODE_WRONG
                    } else {
                        EventCode.SERVER_ERROR
                    }
                    throw BindCellphoneException(eventCode)
                }
                true
            }
        }
    }

    suspend fun convertGuestBySms(countryCode: String, cellphone: String, code: String, newPassword: String): Result<Boolean> {
        return withContext(ioDispatcher) {
            runCatching {
                val result = profileWeb.convertGuestBySms(CellphoneString(countryCode, cellphone).value(), code, newPassword)
                result.exceptionOrNull()?.let {
                    // Every failure maps to SERVER_ERROR regardless of its code, so callers cannot
                    // tell a wrong code from other errors here.
                    throw BindCellphoneException(EventCode.SERVER_ERROR)
                }
                true
            }
        }
    }
}
