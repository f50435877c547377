/*
 * Stateless UI helpers for the login screens: toolbar setup, hiding and showing the soft keyboard,
 * and dismissing a leftover error dialog. The private constructor makes the companion's functions
 * the only entry points, and none of them keeps state between calls.
 */
package com.privovio.loginlibrary.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

internal class LoginLibraryCommandMethod private constructor() {
    companion object {

        /**
         * 設定 App bar
         *
         * @param title 要顯示的標題
         */
        fun setToolbar(
            title: String,
            parentActivity: AppCompatActivity?,
            toolbar: Toolbar?,
            titleTextView: TextView,
            displayHomeAndUpEnabled: Boolean = true
        ) {
            titleTextView.text = title
            // With a null activity or toolbar, only titleTextView gets the title.
            parentActivity?.setSupportActionBar(toolbar)
            parentActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(displayHomeAndUpEnabled)
            // Set after setSupportActionBar so the toolbar shows no title of its own next to
            // titleTextView.
            toolbar?.title = ""
        }

        /**
         * 收鍵盤
         *
         * @param activity
         */
        fun closeKeyBoard(activity: Activity) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            // If the service is not an InputMethodManager, the call does nothing.
            imm ?: return
            val view = activity.currentFocus
            // With no focused view there is no window token to hide the keyboard from, so nothing
            // happens.
            if (view !== null) {
                imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }

        /**
         * 這個方法會用來打開鍵盤
         *
         * @param context
         * @param view
         */
        fun showKeyBoard(
            context: Activity,
            view: View
        ) {
            // The window's soft input mode is set first, and showSoftInput is called only if the
            // view actually takes focus.
            context.window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
            )
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE)
                as? InputMethodManager
            imm ?: return
            if (view.requestFocus()) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        /**
         * 將沒關掉的CustomDialogFragment關掉
         *
         * @param fragmentManager Fragment Manager
         */
        fun closeUnCloseCustomDialogFragment(fragmentManager: FragmentManager) {
            // Only a fragment tagged "Error_CustomDialog" that is a DialogFragment is dismissed.
            // The state-loss variant avoids the exception raised when dismissing after state has
            // been saved.
            fragmentManager.findFragmentByTag("Error_CustomDialog")?.apply {
                (this as? DialogFragment)?.dismissAllowingStateLoss()
            }
        }

    }
}
