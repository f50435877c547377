package com.privovio.loginlibrary.module.callback;

import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction;
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ErrorCode;

/**
 * CustomDialogFragment 關閉時的回應。
 * A Java interface: its implementors take the error code and action as nullable or not, as each needs.
 */
public interface OnCustomDialogDismissListener {
    /**
     * All three callbacks get the same arguments, so one listener can react per action and error
     * code.
     */
    void onConfirmClick(boolean isSuccess, ErrorCode errorCode, ApiAction apiAction);

    void onCancelClick(boolean isSuccess, ErrorCode errorCode, ApiAction apiAction);

    /**
     * 非 confirm 或 cancel 造成的 Dismiss
     */
    void onDismiss(boolean isSuccess, ErrorCode errorCode, ApiAction apiAction);
}
