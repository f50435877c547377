package com.privovio.loginlibrary.module.callback;

import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;

/**
 * 接收 SMS User Consent 廣播的 Activity。
 * A Java interface, so callers may read the activity property while implementors write getActivity().
 */
public interface IHandleSmsBroadcast {
    /**
     * Returns the implementing activity that receives the SMS consent broadcast.
     */
    AppCompatActivity getActivity();

    /**
     * 處理詢問同意讀取簡訊的 Intent
     */
    void handleIntent(Intent intent);
}
