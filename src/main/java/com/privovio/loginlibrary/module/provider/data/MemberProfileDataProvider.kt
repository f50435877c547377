/*
 * Fetches the member profile and the cellphone account info from two web services on the given
 * dispatcher and maps each into the library's own model. Each method returns a Result. On a
 * service failure, the exception is sorted into an EventCode and wrapped in a LoginErrorException
 * with the matching ApiAction. Null response fields are replaced with fixed defaults, so the
 * models never carry nulls from the response. The two methods share no state and can be called in
 * any order.
 */
package com.privovio.loginlibrary.module.provider.data

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.cellphone.service.CellphoneWeb
import com.privovio.backend2.common.service.CommonWeb
import com.privovio.loginlibrary.module.provider.rule.MemberProfileProvider
import com.privovio.loginlibrary.module.variable.AccountInfo
import com.privovio.loginlibrary.module.variable.LoginErrorException
import com.privovio.loginlibrary.module.variable.MemberProfile
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MemberProfileDataProvider(
    private val commonWeb: CommonWeb,
    private val cellphoneWeb: CellphoneWeb,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : MemberProfileProvider {
    /**
     * 取得會員資料變數
     */
    override suspend fun getMemberProfileFromService(): Result<MemberProfile> = withContext(dispatcher) {
        runCatching {
            val result = commonWeb.getMemberProfile()

            // A ServerException means the profile request itself failed. UnknownHostException
            // means the host name could not be resolved. Any other exception is reported as a
            // server error.
            val profile = result.getOrElse { exception ->
                val error = when (exception) {
                    is ServerException -> EventCode.GET_MEMBERPROFILE_FAILED
                    is UnknownHostException -> EventCode.NETWORK_ERROR
                    else -> EventCode.SERVER_ERROR
                }
                throw LoginErrorException(error, ApiAction.GET_MEMBER_PROFILE)
            }

            // Null fields get defaults: responseCode -1, channelId 0, booleans false and strings
            // empty. For example, a profile returned with a null email yields email "".
            MemberProfile(
                responseCode = profile.responseCode ?: -1,
                channelId = profile.channelId ?: 0L,
                nickName = profile.nickName ?: "",
                email = profile.email ?: "",
                imagePath = profile.imagePath ?: "",
                hasBindedFb = profile.hasBindedFb ?: false,
                isUseFbImage = profile.isUseFbImage() ?: false,
                fBImage = profile.getFBImage() ?: "",
                channelImage = profile.channelImage ?: ""
            )
        }
    }

    /**
     * 取得會員帳戶資訊
     */
    override suspend fun getCellPhoneAccountInfo(): Result<AccountInfo> = withContext(dispatcher) {
        runCatching {
            val result = cellphoneWeb.getAccountInfo()
            val accountInfo = result.getOrElse { exception ->
                val error = when (exception) {
                    is ServerException -> {
                        // The server's numeric code picks the event. Codes -1, 2 and any code not
                        // listed all give GET_ACCOUNT_INFO_FAILED. For example, code 101 gives
                        // INCORRECT_IDENTITY_RECOGNITION.
                        when (exception.code) {
                            -1 -> EventCode.GET_ACCOUNT_INFO_FAILED
                            101 -> EventCode.INCORRECT_IDENTITY_RECOGNITION
                            9001 -> EventCode.ARGUMENTS_WRONG_ACCOUNT_INFO
                            2 -> EventCode.GET_ACCOUNT_INFO_FAILED
                            // Code 3 is the only code that maps to the login-account failure.
                            3 -> EventCode.GET_LOGIN_ACCOUNT_FAILED
                            else -> EventCode.GET_ACCOUNT_INFO_FAILED
                        }
                    }
                    is UnknownHostException -> EventCode.NETWORK_ERROR
                    else -> EventCode.SERVER_ERROR
                }

                // The original exception is not kept; only the EventCode and ApiAction reach the
                // caller.
                throw LoginErrorException(error, ApiAction.GET_ACCOUNT_INFO)
            }

            // As with the profile, null strings become "" and null booleans become false. A null
            // registerTime becomes 0, and any other value is converted with toLong().
            AccountInfo(
                contactEmail = accountInfo.contactEmail ?: "",
                hasBindingAccount = accountInfo.hasBindingAccount ?: false,
                hasUnverifiedContactEmail = accountInfo.hasUnverifiedContactEmail ?: false,
                fbMail = accountInfo.fbMail ?: "",
                fbUrl = accountInfo.fbUrl ?: "",
                cellphone = accountInfo.cellphone ?: "",
                registerTime = accountInfo.registerTime?.toLong() ?: 0
            )
        }
    }
}
