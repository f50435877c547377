package com.privovio.loginlibrary.module.callback;

/**
 * 由 Activity 實作，持有目前處理 BackPressed 的對象。
 * A Java interface, so callers may read it as the dealBackPressed property while implementors write the getter and setter.
 */
public interface IHandleDealBackPressed {
    void setBackPressedFlag(boolean canDoIt);

    /**
     * Holds one handler at a time, read and replaced through this getter and setter.
     */
    IDealBackPressed getDealBackPressed();

    void setDealBackPressed(IDealBackPressed deal);
}
