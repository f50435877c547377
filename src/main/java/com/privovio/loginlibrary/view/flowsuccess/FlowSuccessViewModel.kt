package com.privovio.loginlibrary.view.flowsuccess

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.privovio.loginlibrary.module.LoginModule

/**
 * 此頁ViewModel.
 */
abstract class FlowSuccessViewModel : ViewModel() {

    /**
     * 接收註冊成功或登入要用的bundle.
     */
    abstract fun setBundle(bundle: Bundle)

    /**
     * 完成按鈕文字.
     */
    abstract fun getCompleteButtonText(): Int

    /**
     * 註冊成功或更改密碼成功文字.
     */
    abstract fun getFlowSuccessText(): Int

    /**
     * 登入參數準備完畢，準備登入.
     *
     * @param loginModule [LoginModule] 登入方式.
     */
    abstract fun loginBy(
        loginModule: LoginModule?,
    )
}
