package com.privovio.loginlibrary.module.callback;

import com.privovio.loginlibrary.module.style.VerifyCodeStyleSetting;
import com.privovio.loginlibrary.module.style.VisitRegisterStyleSetting;

/**
 * 由 Activity 提供綁定手機流程所用的樣式。
 * A Java interface, so callers may read the styles as properties while implementors write the getters.
 */
public interface IGetUseParam {
    /**
     * Style of the cellphone binding page. The verify code step has its own style below.
     */
    VisitRegisterStyleSetting getCellphoneBindStyle();

    VerifyCodeStyleSetting getVerifyCodeStyle();
}
