/*
 * Contract for an event that supplies a name string resource and builds its own dialog.
 */
package com.privovio.loginlibrary.module.variable.loginlibraryenum

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface

/**
 * 事件對應的 Dialog
 */
interface IShowDialog {
    /**
     * 事件名稱的字串資源，0 表示沒有
     */
    fun getEventName(): Int

    /**
     * Takes a builder and both click listeners, so the caller decides what confirm and cancel do,
     * and returns the finished Dialog.
     */
    fun setDialog(
        dialogBuilder: AlertDialog.Builder,
        confirmClickListener: DialogInterface.OnClickListener,
        cancelClickListener: DialogInterface.OnClickListener
    ): Dialog
}
