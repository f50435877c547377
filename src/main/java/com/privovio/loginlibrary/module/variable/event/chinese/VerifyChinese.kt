/*
 * Chinese-named login event logged when registration phone verification completes.
 */
package com.privovio.loginlibrary.module.variable.event.chinese

/**
 * 註冊時手機號碼驗證完成，對應英文的 Verify.forMobileRegistry
 */
internal class VerifyChinese : LoginChineseEvent() {
    override val name: String
        get() = "驗證手機號碼"
}
