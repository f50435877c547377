/*
 * Gives the library's fragments shared plumbing: reach to the hosting LoginLibraryMainActivity and
 * its login module, a per-fragment list of running services, and error or result dialogs. Services
 * register through addService and are all cancelled and forgotten in onPause, so work started
 * before a pause must be started again after resume. Dialogs report back to this fragment, whose
 * empty callbacks subclasses override.
 */
package com.privovio.loginlibrary.view.base

import android.content.Intent
import androidx.fragment.app.Fragment
import com.privovio.loginlibrary.module.callback.IDoWithLogin
import com.privovio.loginlibrary.module.callback.IShowCustomDialog
import com.privovio.loginlibrary.module.service.base.GetServiceContract
import com.privovio.loginlibrary.module.service.base.ServiceManager
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ErrorCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.loginlibrary.util.LoginLibraryCommandMethod
import com.privovio.loginlibrary.view.customdialog.CustomDialogFragment

/**
 * 此類別宣告value及func可供繼承此類別的Fragment直接使用
 *
 */
open class BaseFragment : Fragment(), ServiceManager, IShowCustomDialog, IDoWithLogin {
    /**
     * Filled only by addService and emptied only by cancelServices.
     */
    override val serviceCollection: MutableList<GetServiceContract<*, *>> = mutableListOf()

    /**
     * 取得父Activity
     *
     * @return 若存在則返回parentActivity,否則返回null
     */
    internal fun getParentActivity(): LoginLibraryMainActivity? {
        // Safe cast yields null when the fragment is detached or hosted by any other activity.
        return activity as? LoginLibraryMainActivity
    }

    internal val parentActivity: LoginLibraryMainActivity?
        @JvmName("parentActivity") get() = getParentActivity()

    /**
     * Cancelling before super.onPause stops pending service results from arriving at a paused
     * fragment.
     */
    override fun onPause() {
        cancelServices()
        super.onPause()
    }

    /**
     * 取得登入方式
     */
    protected fun getLoginType(): LoginType {
        // Falls back to LoginType.DEFAULT when any link from the activity to the login manager is
        // null.
        return getParentActivity()?.loginModule?.loginManager?.loginType ?: LoginType.DEFAULT
    }

    protected val loginType: LoginType
        @JvmName("loginType") get() = getLoginType()

    /**
     * 設定登入方式
     */
    protected fun setLoginType(type: LoginType) {
        // Does nothing if the activity, module or manager is missing, so the change can be
        // silently lost.
        val loginManager = getParentActivity()?.loginModule?.loginManager
        loginManager?.loginType = type
    }

    override fun startLoading() {}

    override fun closeLoading() {}

    override fun startActivityIntent(intent: Intent) {
        activity?.startActivity(intent)
    }

    /**
     * 設定取得Module後的操作回應為此Fragment
     */
    protected fun setModuleUiResponse() {
        // Plain assignment, so whichever fragment calls this last receives the module's UI
        // callbacks.
        getParentActivity()?.loginModule?.uiResponser = this
    }

    /**
     * Both two-argument overloads take the UI-thread path with isSuccess false.
     */
    override fun showCustomDialog(code: EventCode, apiAction: ApiAction) {
        showCustomDialogOnUi(code, apiAction, false)
    }

    override fun showCustomDialogOnUi(code: EventCode, apiAction: ApiAction) {
        showCustomDialogOnUi(code, apiAction, false)
    }

    /**
     * Runs on the calling thread and uses requireActivity, so it throws if the fragment is
     * detached.
     */
    override fun showCustomDialog(code: EventCode, apiAction: ApiAction, isSuccess: Boolean) {
        //先關閉鍵盤
        LoginLibraryCommandMethod.closeKeyBoard(requireActivity())

        CustomDialogFragment.newInstance(
            code = code,
            isSuccess = isSuccess,
            apiAction = apiAction,
            listener = this
        ).show(parentFragmentManager, "Error_CustomDialog", true)
    }

    override fun showCustomDialogOnUi(code: EventCode, apiAction: ApiAction, isSuccess: Boolean) {
        // If the activity is already gone, no dialog is shown and no error is raised.
        activity?.runOnUiThread {
            //先關閉鍵盤
            LoginLibraryCommandMethod.closeKeyBoard(requireActivity())

            CustomDialogFragment.newInstance(
                code = code,
                isSuccess = isSuccess,
                apiAction = apiAction,
                listener = this
            ).show(parentFragmentManager, "Error_CustomDialog", true)
        }
    }

    /**
     * Clearing after cancelling keeps a later pause from cancelling the same services again.
     */
    override fun cancelServices() {
        serviceCollection.forEach { it.cancelService() }
        serviceCollection.clear()
    }

    override fun addService(service: GetServiceContract<*, *>) {
        serviceCollection.add(service)
    }

    /**
     * Empty defaults for dialog callbacks, since this fragment is passed as the dialog's listener.
     */
    override fun onDismiss(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
    }

    override fun onConfirmClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
    }

    override fun onCancelClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
    }
}
