/*
 * Shows an alert dialog built from an EventCode and reports the user's choice to an
 * OnCustomDialogDismissListener, together with the success flag, the event's error code and the
 * API action. newInstance packs the code, flag and action into arguments. Both onCreateView and
 * onCreateDialog read them back through getBundleValue, and onSaveInstanceState writes them out
 * again. Confirm and cancel clicks set flags so that onDismiss reports only other kinds of
 * dismissal. The listener is held only in a field and is never written to a bundle.
 */
package com.privovio.loginlibrary.view.customdialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.privovio.loginlibrary.module.callback.OnCustomDialogDismissListener
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ErrorCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.util.LoginLibraryCommandMethod

class CustomDialogFragment : DialogFragment() {

    companion object {
        /**
         * 給個 Tag 方別操作 fragment
         */
        const val TAG = "Error_CustomDialog"

        /**
         * Keys are shared by arguments and saved state, so initBundle reads either source the same
         * way.
         */
        private const val dialogTypeKey = "loginLibrary_dialogTypeKey"
        private const val isSuccessKey = "loginLibrary_isSuccessKey"
        private const val apiActionKey = "loginLibrary_apiAction"

        fun newInstance(
            code: EventCode,
            isSuccess: Boolean,
            apiAction: ApiAction,
            listener: OnCustomDialogDismissListener?
        ): CustomDialogFragment {
            val fragment = CustomDialogFragment()
            val bundle = Bundle()

            bundle.putInt(dialogTypeKey, code.code)
            bundle.putBoolean(isSuccessKey, isSuccess)
            // Stored by enum name; initBundle maps the name back with ApiAction.getApi.
            bundle.putString(apiActionKey, apiAction.name)

            fragment.arguments = bundle
            fragment.onCustomDialogDismissListener = listener

            return fragment
        }
    }

    /**
     * Set only in initBundle; it must be assigned before onCreateDialog reads it, or the lateinit
     * access throws.
     */
    private lateinit var dialogType: EventCode
    private var onCustomDialogDismissListener: OnCustomDialogDismissListener? = null
    private var isSuccess: Boolean = false
    /**
     * Set by the button listeners so onDismiss can tell a button-driven close from any other
     * close.
     */
    private var isConfirm: Boolean = false
    private var isCancel: Boolean = false
    private var apiAction: ApiAction = ApiAction.DEFAULT

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        getBundleValue(savedInstanceState)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        getBundleValue(savedInstanceState)
        val builder = AlertDialog.Builder(context)
        // setDialog fills the builder. The first listener records a confirm and calls
        // onConfirmClick, and the second records a cancel and calls onCancelClick; setDialog
        // decides which buttons receive them.
        return dialogType.setDialog(
            builder,
            DialogInterface.OnClickListener { _, _ ->
                isConfirm = true
                onCustomDialogDismissListener?.onConfirmClick(isSuccess, dialogType.errorCode, apiAction)
            },
            DialogInterface.OnClickListener { _, _ ->
                isCancel = true
                onCustomDialogDismissListener?.onCancelClick(isSuccess, dialogType.errorCode, apiAction)
            }
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(dialogTypeKey, dialogType.code)
        outState.putBoolean(isSuccessKey, isSuccess)
        outState.putString(apiActionKey, apiAction.name)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        //非 confirm 或 cancel 造成的 Dismiss， 則改為除錯用 Dismiss
        if (!isCancel && !isConfirm && activity?.isChangingConfigurations != true) {
            onCustomDialogDismissListener?.onDismiss(isSuccess, dialogType.errorCode, apiAction)
        }
    }

    private fun getBundleValue(savedInstanceState: Bundle?) {
        // Arguments are applied after saved state, so when both exist the argument values win;
        // saved state only matters when arguments are null.
        initBundle(savedInstanceState)
        initBundle(arguments)
    }

    private fun initBundle(bundle: Bundle?) {
        bundle ?: return
        // A missing type falls back to LOGIN_CANCEL's code before EventCode.getEventCode maps the
        // int.
        val type = bundle.getInt(dialogTypeKey, ErrorCode.LOGIN_CANCEL.code)
        dialogType = EventCode.getEventCode(type)
        // An absent key yields false.
        isSuccess = bundle.getBoolean(isSuccessKey)
        // A missing action name falls back to DEFAULT's name before the lookup.
        apiAction = ApiAction.getApi(bundle.getString(apiActionKey) ?: ApiAction.DEFAULT.name)
    }

    /*************************************************************************/
    //Show fun

    fun show(manager: FragmentManager?, tag: String?, isCloseBeforeDialog: Boolean) {
        // A null manager skips this block and reaches the throw below.
        manager?.let {
            //防止登入切換跳出 CustomDialog 卻未關閉原本 CustomDialog 的問題
            if (isCloseBeforeDialog) {
                LoginLibraryCommandMethod.closeUnCloseCustomDialogFragment(manager)
            }

            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            // The add still goes through after the activity has saved its state, but the
            // transaction can be lost if that state is later restored.
            transaction.commitAllowingStateLoss()
            return
        }
        throw IllegalArgumentException("No null FragmentManager to add CustomDialogFragment!!")
    }
}
