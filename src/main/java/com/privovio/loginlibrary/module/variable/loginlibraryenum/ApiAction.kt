/*
 * Maps each API call the login flow can make to an action string returned by getAction. It also
 * resolves an ApiAction back from its constant name. Lookups by name fall back to DEFAULT, so an
 * unknown name never throws and always yields a usable constant.
 */
package com.privovio.loginlibrary.module.variable.loginlibraryenum

enum class ApiAction : IApi {
    DEFAULT {
        override fun getAction(): String {
            return "default"
        }
    },
    /**
     * Returns an empty action string, as do FORGOT_PASSWORD_EMAIL and FORGOT_PASSWORD_CELLPHONE,
     * so these three cannot be told apart by getAction alone.
     */
    AUTO_LOGIN {
        override fun getAction(): String {
            return ""
        }
    },
    CELLPHONE_LOGIN {
        override fun getAction(): String {
            return "loginbycellphone"
        }
    },
    EMAIL_LOGIN {
        override fun getAction(): String {
            return "GetLoginGuid"
        }
    },
    FACEBOOK_SDK_LOGIN {
        override fun getAction(): String {
            return "FB_SDK_登入"
        }
    },
    FACEBOOK_LOGIN {
        override fun getAction(): String {
            return "FacebookLogin"
        }
    },
    GOOGLE_SDK_LOGIN {
        override fun getAction(): String {
            return "Google_SDK_登入"
        }
    },
    GOOGLE_LOGIN {
        override fun getAction(): String {
            return "GoogleLogin"
        }
    },
    GET_AUTH {
        override fun getAction(): String {
            return "GetAuth"
        }
    },
    GET_ACCOUNT_INFO {
        override fun getAction(): String {
            return "getaccountinfo"
        }
    },
    GET_MEMBER_PROFILE {
        override fun getAction(): String {
            return "GetMemberProfile"
        }
    },
    GUEST_REGISTER {
        override fun getAction(): String {
            return "registerguestaccount"
        }
    },
    FORGOT_PASSWORD_EMAIL {
        override fun getAction(): String {
            return ""
        }
    },
    FORGOT_PASSWORD_CELLPHONE {
        override fun getAction(): String {
            return ""
        }
    };

    companion object {
        /**
         * Matches the enum constant name, not the action string, and is case-sensitive:
         * getApi("GET_AUTH") gives GET_AUTH, while getApi("GetAuth") gives DEFAULT.
         */
        fun getApi(apiName: String): ApiAction {
            for (api in values()) {
                if (api.name == apiName) return api
            }
            return DEFAULT
        }
    }

}
