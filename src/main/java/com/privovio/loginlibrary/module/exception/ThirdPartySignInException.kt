package com.privovio.loginlibrary.module.exception

import javax.security.auth.login.LoginException

/**
 * 第三方登入錯誤定義
 */
sealed class ThirdPartySignInException : Exception() {
    /**
     * 自行定義錯誤
     */
    sealed class Company(override val message: String) : LoginException() {
        /**
         * 找不到Google ServerClientId
         */
        object GoogleServerClientIdNotExist : Company("\u5c1a\u672a\u8a2d\u5b9aServerClientId")
    }

    /**
     * 透過 Google login
     */
    sealed class Google(code: Int? = null, override val message: String) : LoginException() {
        /**
         * 取得Google授權失敗
         */
        object GetAuthorizationError : Google(message = "\u53d6\u5f97Google\u6388\u6b0a\u5931\u6557")

        /**
         * 無法啟用Google One tap confirm使用者介面
         */
        object LaunchLoginFlowError : Google(message = "\u7121\u6cd5\u555f\u7528OneTap\u4f7f\u7528\u8005\u4ecb\u9762")

        /**
         * 使用者取消登入
         */
        object UserCancel : Google(message = "\u4f7f\u7528\u8005\u53d6\u6d88\u767b\u5165")

        /**
         * 網路錯誤
         */
        object NetworkError : Google(message = "\u7db2\u8def\u932f\u8aa4")

        /**
         * google API回傳的其他無法定義的錯誤
         */
        data class OtherException(val code: Int?, override val message: String):
            Google(code, message)
    }
}
