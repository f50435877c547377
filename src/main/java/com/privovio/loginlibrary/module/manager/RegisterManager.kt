/*
 * Checks registration input and sends registration requests for cellphone or email accounts. The
 * two check methods each run an account-format test plus a shared password check, and return all
 * three flags in a RegisterCheckInputResult, so the caller decides what to show. The two send
 * methods follow the same path: build a request parameter, create a new service object, attach a
 * SimpleImplOnServiceResult handler, then start the request on a background thread. The handler
 * turns server error codes and exceptions into EventCode values for errorCallback and sends
 * success to callback.
 */
package com.privovio.loginlibrary.module.manager

import android.content.Context
import com.privovio.loginlibrary.module.callback.OnRegisterResultListener
import com.privovio.loginlibrary.module.response.ErrorResponse
import com.privovio.loginlibrary.module.service.base.ServiceManager
import com.privovio.loginlibrary.module.service.base.SimpleImplOnServiceResult
import com.privovio.loginlibrary.module.service.mobileservice.cellphone.CellphoneRegisterMemberService
import com.privovio.loginlibrary.module.service.mobileservice.normal.EmailRegistryService
import com.privovio.loginlibrary.module.usecase.password.PasswordStrengthRestrictionUseCase
import com.privovio.loginlibrary.module.variable.RegisterCheckInputResult
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.RegisterType
import com.privovio.loginlibrary.util.Tools
import java.net.UnknownHostException

/**
 * Register action.
 */
class RegisterManager(
    private val passwordStrengthRestrictionUseCase: PasswordStrengthRestrictionUseCase = PasswordStrengthRestrictionUseCase()
) {
    /**
     * 真正的註冊結果。
     */
    var onRegisterResultListener: OnRegisterResultListener? = null

    /**
     * 註冊型態(Email/CellPhone), 預設是cellphone
     */
    var registerType: RegisterType = RegisterType.CELLPHONE

    fun checkCellphoneInput(
        account: String,
        password: String,
        passwordAgain: String
    ): RegisterCheckInputResult {
        // The account and password checks are independent, so the result reports every failing
        // field rather than stopping at the first one.
        val isAccountCorrect: Boolean = Tools.isPhone(account)
        // The pair is destructured in order: first whether the password meets the strength rule,
        // second whether both entries match.
        val (isPasswordCorrect, isPasswordAndAgainSame: Boolean) = checkPasswordAndAgain(
            password = password,
            passwordAgain = passwordAgain
        )
        return RegisterCheckInputResult(
            isAccountOk = isAccountCorrect,
            isPasswordOk = isPasswordCorrect,
            isPasswordSameAgain = isPasswordAndAgainSame
        )
    }

    /**
     * 帳號類型是email時，驗証帳號及密碼規則
     *
     * @param account 帳號
     * @param password 密碼
     * @return [RegisterCheckInputResult]
     */
    fun checkEmailInput(
        account: String,
        password: String,
        passwordAgain: String
    ): RegisterCheckInputResult {
        // Same flow as the cellphone check, but the account must pass Tools.isEmail instead of
        // Tools.isPhone.
        val isAccountCorrect: Boolean = Tools.isEmail(account)
        val (isPasswordCorrect, isPasswordAndAgainSame: Boolean) = checkPasswordAndAgain(
            password = password,
            passwordAgain = passwordAgain
        )
        return RegisterCheckInputResult(
            isAccountOk = isAccountCorrect,
            isPasswordOk = isPasswordCorrect,
            isPasswordSameAgain = isPasswordAndAgainSame
        )
    }

    /**
     * password是否符合規定以及兩次輸入是否相同
     *
     * @param password 密碼
     * @param passwordAgain 再次輸入密碼
     * @return Pair<Boolean, Boolean> [0]為密碼規則是否正確, [1]為兩次密碼輸入是否相同
     */
    private fun checkPasswordAndAgain(password: String, passwordAgain: String): Pair<Boolean, Boolean> {
        // The use case is called as a function through its invoke operator. Its result does not
        // depend on passwordAgain.
        val isPasswordCorrect: Boolean = passwordStrengthRestrictionUseCase(password)
        // This is a strict, case-sensitive comparison with no trimming. Two empty strings count as
        // the same, because strength is judged separately above.
        val isPasswordAndAgainSame: Boolean = password == passwordAgain
        return isPasswordCorrect to isPasswordAndAgainSame
    }

    /**
     * Send cellphone registry service's request.
     *
     * @param showCountryCode Country code.
     * @param cellphone Cellphone number.
     * @param password User’s password.
     * @param context Context
     * @param serviceManager [ServiceManager]
     * @param callback [CellphoneRegisterMemberService.CellphoneRegister]
     * @param errorCallback [EventCode]
     */
    fun sendCellphoneRegistryRequest(
        showCountryCode: String,
        cellphone: String,
        password: String,
        context: Context,
        serviceManager: ServiceManager,
        callback: ((CellphoneRegisterMemberService.CellphoneRegister) -> Unit)? = null,
        errorCallback: ((EventCode) -> Unit)? = null
    ) {
        // trimStart removes every leading plus sign and nothing else. For example, "+81" becomes
        // "81" and "++1" becomes "1", while "81" stays unchanged.
        val registerParam = CellphoneRegisterMemberService.RegistryParam(
            countryCode = showCountryCode.trimStart('+'),
            cellphone = cellphone,
            password = password
        )
        // A new service instance is created for each request, so handlers from earlier calls are
        // never reused.
        CellphoneRegisterMemberService().apply {
            setResultEvent(object :
                SimpleImplOnServiceResult<CellphoneRegisterMemberService.CellphoneRegister>(context) {
                override fun onCheckServerError(error: ErrorResponse.Error) {
                    // The base handling runs first, before the code is mapped and passed to
                    // errorCallback.
                    super.onCheckServerError(error)
                    // Only code 3 has its own event, ALREADY_REGISTRY_MOBILE. Codes 2, -1, 5, 6,
                    // 9001 and any unlisted code all become SERVER_ERROR.
                    val code: EventCode = when (error.code) {
                        2, -1 -> EventCode.SERVER_ERROR
                        3 -> EventCode.ALREADY_REGISTRY_MOBILE
                        5 -> EventCode.SERVER_ERROR
                        6 -> EventCode.SERVER_ERROR
                        9001 -> EventCode.SERVER_ERROR
                        else -> EventCode.SERVER_ERROR
                    }
                    // When errorCallback is null, the error is handled only by the super call.
                    errorCallback?.invoke(code)
                }

                override fun onCheckException(exception: Exception) {
                    super.onCheckException(exception)
                    // UnknownHostException is raised when the host name cannot be resolved, and it
                    // becomes NETWORK_ERROR. Every other exception becomes SERVER_ERROR.
                    val code: EventCode = when (exception) {
                        is UnknownHostException -> EventCode.NETWORK_ERROR
                        else -> EventCode.SERVER_ERROR
                    }
                    errorCallback?.invoke(code)
                }

                override fun onCheckResponse(result: CellphoneRegisterMemberService.CellphoneRegister) {
                    // The service's result object is passed to callback unchanged.
                    callback?.invoke(result)
                }
            })
            // The handler is attached before the request is started.
            startGetServiceBackgroundThread(registerParam, serviceManager)
        }
    }

    /**
     * Send email registry service's request.
     *
     * @param account Email.
     * @param password User’s password.
     * @param context Context
     * @param serviceManager [ServiceManager]
     * @param callback [EventCode.REGISTRY_EMAIL_SUCCESS]
     * @param errorCallback [EventCode]
     */
    fun sendEmailRegistryRequest(
        account: String,
        password: String,
        context: Context,
        serviceManager: ServiceManager,
        callback: ((EventCode) -> Unit)? = null,
        errorCallback: ((EventCode) -> Unit)? = null
    ) {
        // The account and password are sent exactly as given, with no trimming.
        val registerParam = EmailRegistryService.Param(
            account = account,
            password = password
        )
        EmailRegistryService().apply {
            setResultEvent(object :
                SimpleImplOnServiceResult<EmailRegistryService.EmailRegister>(context) {
                override fun onCheckServerError(error: ErrorResponse.Error) {
                    super.onCheckServerError(error)
                    // Codes 4, 6 and 11 all become ALREADY_REGISTRY_EMAIL. Code 2 becomes
                    // EMAIL_CHECKING_FAILURE, unlike the cellphone path where it means
                    // SERVER_ERROR. Code 10 becomes IS_IN_BLACKLIST, and any other code becomes
                    // SERVER_ERROR.
                    val code: EventCode = when (error.code) {
                        2 -> EventCode.EMAIL_CHECKING_FAILURE
                        4 -> EventCode.ALREADY_REGISTRY_EMAIL
                        6 -> EventCode.ALREADY_REGISTRY_EMAIL
                        10 -> EventCode.IS_IN_BLACKLIST
                        11 -> EventCode.ALREADY_REGISTRY_EMAIL
                        else -> EventCode.SERVER_ERROR
                    }
                    errorCallback?.invoke(code)
                }

                override fun onCheckException(exception: Exception) {
                    super.onCheckException(exception)
                    val code: EventCode = when (exception) {
                        is UnknownHostException -> EventCode.NETWORK_ERROR
                        else -> EventCode.SERVER_ERROR
                    }
                    errorCallback?.invoke(code)
                }

                override fun onCheckResponse(result: EmailRegistryService.EmailRegister) {
                    // The response body is ignored. Success is always reported as the fixed event
                    // REGISTRY_EMAIL_SUCCESS.
                    callback?.invoke(EventCode.REGISTRY_EMAIL_SUCCESS)
                }
            })
            startGetServiceBackgroundThread(registerParam, serviceManager)
        }
    }
}
