/*
 * Adapts OnServiceResult callbacks for screens: each callback is dropped once the given Fragment
 * is no longer added, and otherwise goes to the matching onCheck method. Subclasses must implement
 * onCheckResponse. By default, server errors and most exceptions are only logged. A
 * TimeoutException instead shows a network alert dialog when the context is an AppCompatActivity
 * that is not finishing.
 */
package com.privovio.loginlibrary.module.service.base

import android.content.Context
import android.util.Log

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.privovio.loginlibrary.module.response.ErrorResponse

import java.util.concurrent.TimeoutException

/**
 * 提供OnServiceResult做一些基本的api呼叫
 */
abstract class SimpleImplOnServiceResult<T> : OnServiceResult<T> {

    private val mContext: Context
    private var mFragment: Fragment? = null

    constructor(context: Context) {
        mContext = context
    }

    constructor(context: Context, fragment: Fragment) {
        mContext = context
        mFragment = fragment
    }

    final override fun onResponse(result: T) {
        if(!checkFragment()) return
        onCheckResponse(result)
    }

    final override fun onServerError(errorResponse: ErrorResponse) {
        if(!checkFragment()) return
        onCheckServerError(errorResponse.error)
    }

    final override fun onException(exception: Exception) {
        if(!checkFragment()) return
        onCheckException(exception)
    }

    /**
     * 確認Fragment是否還存活<br>
     * True => 存活
     * False => 已不在畫面上
     */
    private fun checkFragment(): Boolean {
        // Without a fragment there is nothing to outlive, so every callback passes through.
        if(mFragment == null) {
            return true
        }

        return mFragment!!.isAdded
    }

    /**
     * 當有response時將會通知你
     */
    abstract fun onCheckResponse(result: T)

    /**
     * 當遇到ServerError
     */
    open fun onCheckServerError(error: ErrorResponse.Error) {
        Log.d(TAG, "伺服器錯誤\n錯誤碼：${error.code} 錯誤訊息：${error.message}")
    }

    /**
     * 當遇到Exception事件
     */
    open fun onCheckException(exception: Exception) {
        if (exception is TimeoutException) {
            // A context that is not an AppCompatActivity gets no dialog and no log.
            val act = mContext as? AppCompatActivity
            if(act == null || act.isFinishing) {
                return
            }
            // Callbacks may arrive on a background thread, so the dialog is built on the UI
            // thread.
            act.runOnUiThread {
                // Checked again because the activity can finish between posting and running this
                // block.
                if (act.isFinishing) return@runOnUiThread
                AlertDialog.Builder(mContext)
                        .setTitle("連線逾時或沒有網路")
                        .setMessage("請將網路開啟或至網路狀況良好地方重試")
                        .setPositiveButton("確定") { _, _ -> }
                        .show()
            }
        }else {
            Log.d(TAG, "Exception Message: ${exception.message}")
        }
    }

    companion object {
        private const val TAG = "SimpleImplResult"
    }
}
