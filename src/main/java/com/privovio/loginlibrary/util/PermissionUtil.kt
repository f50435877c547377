package com.privovio.loginlibrary.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.privovio.loginlibrary.module.callback.OnCustomDialogDismissListener
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.view.customdialog.CustomDialogFragment

/**
 * Permission Util
 *
 */
class PermissionUtil {
    companion object {
        private const val TAG = "PermissionUtil"

        /**
         * check if has permission
         *
         * @param applicationContext
         * @param permission permission
         *
         * @return true:yes, false:no
         */
        @JvmStatic
        fun checkPermission(
            applicationContext: Context,
            permission: String
        ): Boolean {
            // Compares against PERMISSION_GRANTED, so any other result, including denial, counts
            // as not granted.
            return ContextCompat.checkSelfPermission(
                    applicationContext,
                    permission
            ) == PackageManager.PERMISSION_GRANTED
        }

        /**
         * check if has permissions
         *
         * @param applicationContext
         * @param permissions permission
         *
         * @return true:yes, false:no
         */
        @JvmStatic
        fun checkPermission(applicationContext: Context, permissions: Array<String>): Boolean {
            // Stops at the first missing permission; an empty array returns true.
            for (permission in permissions) {
                if (!checkPermission(applicationContext, permission)) {
                    return false
                }
            }
            return true
        }

        /**
         * Whether a rationale should be shown before requesting the permission
         *
         * @param activity
         * @param permission permission
         * @return true: yes, false: no
         */
        @JvmStatic
        fun shouldShowRequestPermissionRationale(
            activity: Activity,
            permission: String
        ): Boolean {
            return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        }

        /**
         * show custom dialog to request permission
         *
         * @param fragmentManager
         * @param listener Custom Dialog dismiss callback
         * @param code Show Dialog ErrorCode
         */
        @JvmStatic
        fun showRequestExplainDialog(
            fragmentManager: FragmentManager,
            listener: OnCustomDialogDismissListener,
            code: EventCode
        ) {
            // The dialog is built with ApiAction.DEFAULT, and the listener is called when it is
            // dismissed.
            val dialog: CustomDialogFragment = CustomDialogFragment.newInstance(
                    code,
                    false,
                    ApiAction.DEFAULT,
                    listener
            )
            dialog.show(fragmentManager, "Error_CustomDialog", true)
        }

        /**
         * Ask permission for READ_SMS and RECEIVE_SMS
         *
         * @param activity
         */
        @JvmStatic
        fun requestReadAndReceiveSmsPermission(
            activity: Activity
        ) {
            // Both SMS permissions are requested together under one request code, and the answer
            // arrives in the activity's permission result callback.
            ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(
                        Manifest.permission.READ_SMS,
                        Manifest.permission.RECEIVE_SMS
                    ),
                    READ_SMS_PERMISSION_CODE
            )
        }

        /**
         * Deal READ_SMS and RECEIVE_SMS permission request
         *
         * @param grantResults int array
         * @return true: allow permission, false: deny permission
         */
        @JvmStatic
        private fun dealReadAndReceiveSmsRequest(grantResults: IntArray): Boolean {
            // Check if grantResults is empty
            if (grantResults.isEmpty()) {
                // If user interaction was interrupted, the permission request is cancelled and you receive empty arrays.
                Log.d(TAG, "result is Empty")
                // An empty result means the request was cancelled, so it is treated as a denial.
                return false
            }

            //Check if both permissions are granted
            for (i in grantResults) {
                // Every entry must be granted; a single denial makes the whole request fail.
                if (i != PackageManager.PERMISSION_GRANTED) {
                    Log.d(TAG, "deny READ_SMS or RECEIVE permission")
                    return false
                }
            }

            Log.d(TAG, "agree READ_SMS and RECEIVED_SMS permission")
            return true
        }

        /**
         * Deal the result of a READ_SMS or RECEIVE_SMS permission request
         *
         * @param requestCode supported code
         * @param grantResults result array
         *
         * @return true: request was dealt, otherwise false
         */
        @JvmStatic
        fun dealPermissionRequest(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
        ): Boolean {
            var isDealPermissionRequest = false

            // Only READ_SMS_PERMISSION_CODE is handled here; any other code returns false so the
            // caller can deal with it.
            when (requestCode) {
                READ_SMS_PERMISSION_CODE -> {
                    // The granted or denied outcome is only logged and then discarded; the return
                    // value reports just whether the request code was handled.
                    dealReadAndReceiveSmsRequest(grantResults)
                    isDealPermissionRequest = true
                }
            }

            return isDealPermissionRequest
        }

        /**
         * request code for READ_SMS permission
         */
        private const val READ_SMS_PERMISSION_CODE = 10080
    }
}
