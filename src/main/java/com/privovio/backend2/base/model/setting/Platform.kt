package com.privovio.backend2.base.model.setting

/**
 * 平台
 *
 * @property code 平台碼
 */
sealed class Platform(val code: Int) {
    /**
     * The only subtype, so a when over Platform needs just this branch.
     */
    object Android : Platform(code = 2)
}
