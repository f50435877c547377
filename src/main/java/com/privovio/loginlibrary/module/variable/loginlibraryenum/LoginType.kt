/*
 * Numbers every login type, including an automatic variant of each method, and converts between
 * them. getLoginType reads a stored number back into a type, and getAutoLoginType maps a method to
 * its automatic form.
 */
package com.privovio.loginlibrary.module.variable.loginlibraryenum

enum class LoginType(val value: Int) {
    DEFAULT(-1),

    AUTO(1),

    EMAIL(2),

    CELLPHONE(3),

    FACEBOOK_LOGIN(4),

    LOGOUT(5),

    FACEBOOK_REGISTER(6),

    AUTO_EMAIL(7),

    AUTO_FACEBOOK(8),

    AUTO_CELLPHONE(9),

    TO_REGISTER_CELLPHONE(10),

    TO_REGISTER_EMAIL(11),

    GUEST(12),

    AUTO_GUEST(13),

    GOOGLE_LOGIN(14),

    GOOGLE_REGISTER(15),

    AUTO_GOOGLE(16);

    companion object {

        /**
         * Holds every constant except DEFAULT, so getLoginType never returns DEFAULT by matching
         * -1; it only falls back to it.
         */
        private val allLoginType = listOf(
                AUTO,
                EMAIL,
                CELLPHONE,
                FACEBOOK_LOGIN,
                GUEST,
                AUTO_GUEST,
                LOGOUT,
                FACEBOOK_REGISTER,
                AUTO_EMAIL,
                AUTO_FACEBOOK,
                AUTO_CELLPHONE,
                TO_REGISTER_CELLPHONE,
                TO_REGISTER_EMAIL,
                GOOGLE_LOGIN,
                GOOGLE_REGISTER,
                AUTO_GOOGLE)
        // 依照清單內所有登入類型回傳符合類型
        fun getLoginType(value: Int): LoginType {
            return allLoginType.firstOrNull { it.value == value } ?: DEFAULT
        }

        // 根據目前登入類型給予正確 autoType 值
        fun getAutoLoginType(value: Int): LoginType {
            // Register and login map to the same automatic type, so 15 (GOOGLE_REGISTER) gives
            // AUTO_GOOGLE. Any other number, including 1 or 13, gives AUTO.
            return when (value) {
                EMAIL.value -> AUTO_EMAIL
                CELLPHONE.value -> AUTO_CELLPHONE
                FACEBOOK_REGISTER.value,
                FACEBOOK_LOGIN.value -> AUTO_FACEBOOK
                GUEST.value -> AUTO_GUEST
                GOOGLE_REGISTER.value,
                GOOGLE_LOGIN.value -> AUTO_GOOGLE
                else -> AUTO
            }
        }
    }

}
