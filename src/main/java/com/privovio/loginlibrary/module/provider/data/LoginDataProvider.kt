/*
 * Signs users in through an identity provider web service by email, cellphone, Facebook, Firebase
 * anonymous token or Google token. Each login runs on the injected dispatcher inside runCatching,
 * so callers always receive a Result instead of a thrown exception. A failed service call is
 * turned into a LoginErrorException that carries an EventCode and the ApiAction of the attempted
 * login. A successful call passes the token body to dealWithResponse, which writes the tokens into
 * the shared backend Setting before the LoginResponse is returned, so a failed login leaves the
 * stored tokens unchanged.
 */
package com.privovio.loginlibrary.module.provider.data

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.backend2.identityprovider.service.api.gettoken.GetTokenResponseBody
import com.privovio.loginlibrary.module.provider.rule.LoginProvider
import com.privovio.loginlibrary.module.response.LoginResponse
import com.privovio.loginlibrary.module.usecase.cellphone.format.CellphoneVerifyFormatUseCase
import com.privovio.loginlibrary.module.variable.LoginErrorException
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.util.Tools
import com.facebook.AccessToken
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every successful login overwrites the refresh, access and identity tokens in backendSetting, so
 * anything else reading that Setting sees the latest session. The use case and dispatcher have
 * defaults and can be replaced, for example with a test dispatcher.
 */
class LoginDataProvider(
    private val backendSetting: Setting,
    private val identityProviderWeb: IdentityProviderWeb,
    private val cellphoneVerifyFormatUseCase: CellphoneVerifyFormatUseCase = CellphoneVerifyFormatUseCase(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : LoginProvider {
    /**
     * The password goes through Tools.md5 and is sent as passwordMD5, so loginByEmail never
     * receives the raw password.
     */
    override suspend fun emailLogin(account: String, password: String): Result<LoginResponse> {
        return withContext(dispatcher) {
            kotlin.runCatching {
                identityProviderWeb.loginByEmail(
                    email = account,
                    passwordMD5 = Tools.md5(password)
                )
                    .getOrElse {
                        // loginByEmail returns a Result, and a failure is rethrown here; the
                        // surrounding runCatching catches it, so the caller gets Result.failure
                        // holding this LoginErrorException.
                        throw LoginErrorException(
                            code = when (it) {
                                is ServerException -> {
                                    // Any ServerException, whatever its code, is reported as a
                                    // wrong account or password.
                                    EventCode.WRONG_ACCOUNT_OR_PASSWORD
                                }
                                is UnknownHostException -> {
                                    // The host name could not be resolved, which is reported as a
                                    // network problem rather than a server one.
                                    EventCode.NETWORK_ERROR
                                }
                                else -> {
                                    // Every other failure, such as a timeout or a parsing error,
                                    // falls back to a generic server error.
                                    EventCode.SERVER_ERROR
                                }
                            },
                            action = ApiAction.EMAIL_LOGIN
                        )
                    }.dealWithResponse(backendSetting = backendSetting)
            }
        }
    }

    override suspend fun cellPhoneLogin(account: String, password: String): Result<LoginResponse> {
        return withContext(dispatcher) {
            kotlin.runCatching {
                // The use case returns a flag and a cellphone value, and that returned value, not
                // the raw account, is what gets sent to the service.
                val (isAccountFormatCorrect, cellphone) = cellphoneVerifyFormatUseCase(account)
                if (!isAccountFormatCorrect) {
                    // A bad format stops the login before any network call, so backendSetting is
                    // not touched.
                    throw LoginErrorException(EventCode.WRONG_FORMAT, ApiAction.CELLPHONE_LOGIN)
                } else {
                    identityProviderWeb.loginByCellphone(
                        cellphone = cellphone,
                        passwordMD5 = Tools.md5(password)
                    )
                        .getOrElse {
                            throw LoginErrorException(
                                code = when (it) {
                                    is ServerException -> {
                                        EventCode.WRONG_ACCOUNT_OR_PASSWORD
                                    }
                                    is UnknownHostException -> {
                                        EventCode.NETWORK_ERROR
                                    }
                                    else -> {
                                        EventCode.SERVER_ERROR
                                    }
                                },
                                action = ApiAction.CELLPHONE_LOGIN
                            )
                        }.dealWithResponse(backendSetting = backendSetting)
                }
            }
        }
    }

    override suspend fun facebookLogin(): Result<LoginResponse> {
        return withContext(dispatcher) {
            kotlin.runCatching {
                // Without a current Facebook access token, an empty string is sent and the
                // service's reply decides the outcome.
                val accessToken = AccessToken.getCurrentAccessToken()?.token ?: ""
                identityProviderWeb.loginByFacebook(token = accessToken)
                    .getOrElse {
                        throw LoginErrorException(
                            code = when (it) {
                                is ServerException -> {
                                    EventCode.WRONG_ACCOUNT_OR_PASSWORD
                                }
                                is UnknownHostException -> {
                                    EventCode.NETWORK_ERROR
                                }
                                else -> {
                                    EventCode.SERVER_ERROR
                                }
                            },
                            action = ApiAction.FACEBOOK_LOGIN
                        )
                    }.dealWithResponse(backendSetting = backendSetting)
            }
        }
    }

    override suspend fun getAnonymousAccount(idToken: String): Result<LoginResponse> {
        return withContext(dispatcher) {
            kotlin.runCatching {
                identityProviderWeb.loginByFirebaseAnonymousToken(idToken = idToken)
                    .getOrElse {
                        // Unlike the other logins, this one reads the ServerException code instead
                        // of treating every server rejection as a bad credential.
                        throw LoginErrorException(
                            code = when (it) {
                                is ServerException -> {
                                    // Server error codes specific to anonymous registration
                                    when (it.code) {
                                        // As a trace, code 3 yields CHECK_CREATED_ACCOUNT_FAILED,
                                        // while code 1, 6 or any other unlisted code falls through
                                        // to SERVER_ERROR.
                                        2 -> EventCode.FIREBASE_ANONYMOUS_TOKEN_VERIFY_FAILED
                                        3 -> EventCode.CHECK_CREATED_ACCOUNT_FAILED
                                        4 -> EventCode.GET_ANONYMOUS_ACCOUNT_PASSWORD_FAILED
                                        5 -> EventCode.ANONYMOUS_REGISTER_FAILED
                                        else -> EventCode.SERVER_ERROR
                                    }
                                }
                                is UnknownHostException -> {
                                    EventCode.NETWORK_ERROR
                                }
                                else -> {
                                    EventCode.SERVER_ERROR
                                }
                            },
                            action = ApiAction.GUEST_REGISTER
                        )
                    }.dealWithResponse(backendSetting = backendSetting)
            }
        }
    }

    override suspend fun loginWithGoogleToken(idToken: String): Result<LoginResponse> {
        return withContext(dispatcher) {
            kotlin.runCatching {
                // A ServerException from the Google call is mapped the same way as a password
                // login, so a rejected token shows up as WRONG_ACCOUNT_OR_PASSWORD.
                identityProviderWeb.loginByGoogle(idToken = idToken)
                    .getOrElse {
                        throw LoginErrorException(
                            code = when (it) {
                                is ServerException -> {
                                    EventCode.WRONG_ACCOUNT_OR_PASSWORD
                                }
                                is UnknownHostException -> {
                                    EventCode.NETWORK_ERROR
                                }
                                else -> {
                                    EventCode.SERVER_ERROR
                                }
                            },
                            action = ApiAction.GOOGLE_LOGIN
                        )
                    }.dealWithResponse(backendSetting = backendSetting)
            }
        }
    }

    // Stores the returned tokens in the backend setting and builds the login response
    private fun GetTokenResponseBody.dealWithResponse(backendSetting: Setting): LoginResponse {
        // A missing idToken is wrapped as "{}" instead of an empty string, and that same object is
        // both stored and used below to build the response.
        val identityToken = IdentityToken(idToken ?: "{}")
        // A missing refresh token is stored as an empty string, unlike the access and identity
        // tokens, which fall back to "{}".
        backendSetting.refreshToken = refreshToken ?: ""
        // The access token is wrapped in the backend request AccessToken type, which is a
        // different class from the Facebook AccessToken imported above.
        backendSetting.accessToken = com.privovio.backend2.base.model.request.AccessToken(accessToken ?: "{}")
        backendSetting.identityToken = identityToken
        // A memberId that is not a valid Int, such as "abc" or "3000000000", gives memberPk 0, so
        // 0 is the only sign that no usable member id came back.
        return LoginResponse(
            memberPk = identityToken.memberId.toIntOrNull() ?: 0,
            isNewUser = identityToken.getIsNewUser()
        )
    }
}
