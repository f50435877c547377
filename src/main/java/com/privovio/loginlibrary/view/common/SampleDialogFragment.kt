/*
 * Builds an alert dialog from up to four optional strings stored in the fragment arguments, and
 * maps errors to such a dialog. newInstance puts the title, message and button labels into the
 * arguments, and onCreateDialog reads them back and adds only the non-null parts, so a dialog with
 * no labels has no buttons. Button clicks call the two callback properties, which are not kept in
 * the arguments and so are null after the fragment is recreated.
 */
package com.privovio.loginlibrary.view.common

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.loginlibrary.R
import retrofit2.HttpException

class SampleDialogFragment : DialogFragment() {
    var onPositiveButtonClick: (() -> Unit)? = null
    var onNegativeButtonClick: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title = arguments?.getString(TITLE)
        val message = arguments?.getString(MESSAGE)
        val positionText = arguments?.getString(POSITION_TEXT)
        val negativeText = arguments?.getString(NEGATIVE_TEXT)

        // Dismissing the dialog without pressing a button invokes neither callback.
        val builder = AlertDialog.Builder(context)
            .setCancelable(true)

        if (title != null) {
            builder.setTitle(title)
        }
        if (message != null) {
            builder.setMessage(message)
        }
        if (positionText != null) {
            builder.setPositiveButton(positionText) { _, _ -> onPositiveButtonClick?.invoke() }
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText) { _, _ -> onNegativeButtonClick?.invoke() }
        }

        return builder.create()
    }

    fun show(manager: FragmentManager) =
        show(manager, TAG)

    companion object {
        // Tag under which show(manager) adds the fragment.
        const val TAG = "MessageDialogFragment"

        private const val TITLE = "title"
        private const val MESSAGE = "message"
        private const val POSITION_TEXT = "positionText"
        private const val NEGATIVE_TEXT = "negativeText"

        fun newInstance(
            title: String? = null,
            message: String? = null,
            positionText: String? = null,
            negativeText: String? = null
        ) = SampleDialogFragment().apply {
            // Omitted values are stored as null entries, which getString returns as null, so those
            // parts stay absent from the dialog.
            arguments = bundleOf(
                TITLE to title,
                MESSAGE to message,
                POSITION_TEXT to positionText,
                NEGATIVE_TEXT to negativeText
            )
        }
    }

    class ErrorMessageFactory {
        companion object {
            /**
             * HTTP and server errors show their own message, while any other throwable shows a
             * generic error string; both get a confirm button and no title.
             */
            fun create(context: Context, throwable: Throwable): SampleDialogFragment =
                when (throwable) {
                    is HttpException,
                    is ServerException -> newInstance(
                        message = throwable.message,
                        positionText = context.getString(R.string.login_library_dialog_confirm)
                    )
                    else -> newInstance(
                        message = context.getString(R.string.login_library_server_or_network_error),
                        positionText = context.getString(R.string.login_library_dialog_confirm)
                    )
                }
        }
    }
}
